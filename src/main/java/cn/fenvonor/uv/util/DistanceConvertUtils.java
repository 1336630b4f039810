/*
 * Computes the geodesic distance between two latitude/longitude points given in degrees. It
 * repeats Vincenty's inverse step on the ellipsoid until the longitude on the auxiliary sphere
 * settles, then applies the series correction to get the length.
 */
package cn.fenvonor.uv.util;

/**
 * Distance between two points on the WGS-84 ellipsoid.
 */
public class DistanceConvertUtils {

    /**
     * Vincenty's inverse formula; returns kilometres, or NaN if it does not converge (nearly
     * antipodal points).
     */
    public static double distVincenty(double lat1, double lon1, double lat2, double lon2) {
        // WGS-84 semi-major axis and semi-minor axis in metres, and the flattening.
        double a = 6378137, b = 6356752.314245, f = 1 / 298.257223563;
        double L = Math.toRadians(lon2 - lon1);
        // Reduced latitudes on the auxiliary sphere.
        double U1 = Math.atan((1 - f) * Math.tan(Math.toRadians(lat1)));
        double U2 = Math.atan((1 - f) * Math.tan(Math.toRadians(lat2)));
        double sinU1 = Math.sin(U1), cosU1 = Math.cos(U1);
        double sinU2 = Math.sin(U2), cosU2 = Math.cos(U2);
        double lambda = L, lambdaP, sinSigma, cosSigma, sigma, cosSqAlpha, cos2SigmaM;
        // Allows at most 100 rounds; the loop stops earlier once lambda changes by no more than
        // 1e-12 radians.
        int iterLimit = 100;
        do {
            double sinLambda = Math.sin(lambda), cosLambda = Math.cos(lambda);
            sinSigma = Math.sqrt((cosU2 * sinLambda) * (cosU2 * sinLambda)
                    + (cosU1 * sinU2 - sinU1 * cosU2 * cosLambda) * (cosU1 * sinU2 - sinU1 * cosU2 * cosLambda));
            // This is zero only for coincident points, e.g. both at (10, 20), whose distance is 0.
            if (sinSigma == 0) {
                return 0;
            }
            cosSigma = sinU1 * sinU2 + cosU1 * cosU2 * cosLambda;
            sigma = Math.atan2(sinSigma, cosSigma);
            double sinAlpha = cosU1 * cosU2 * sinLambda / sinSigma;
            cosSqAlpha = 1 - sinAlpha * sinAlpha;
            // cosSqAlpha is 0 when both points lie on the equator, and the term is then set to 0
            // instead of dividing by zero.
            cos2SigmaM = cosSqAlpha == 0 ? 0 : cosSigma - 2 * sinU1 * sinU2 / cosSqAlpha;
            double C = f / 16 * cosSqAlpha * (4 + f * (4 - 3 * cosSqAlpha));
            lambdaP = lambda;
            lambda = L + (1 - C) * f * sinAlpha
                    * (sigma + C * sinSigma * (cos2SigmaM + C * cosSigma * (-1 + 2 * cos2SigmaM * cos2SigmaM)));
        } while (Math.abs(lambda - lambdaP) > 1e-12 && --iterLimit > 0);
        // iterLimit reaches 0 only when every round ran without converging.
        if (iterLimit == 0) {
            return Double.NaN;
        }
        // u² comes from the ellipsoid's axes and the azimuth, and it feeds the series A and B.
        double uSq = cosSqAlpha * (a * a - b * b) / (b * b);
        double A = 1 + uSq / 16384 * (4096 + uSq * (-768 + uSq * (320 - 175 * uSq)));
        double B = uSq / 1024 * (256 + uSq * (-128 + uSq * (74 - 47 * uSq)));
        double deltaSigma = B * sinSigma * (cos2SigmaM + B / 4 * (cosSigma * (-1 + 2 * cos2SigmaM * cos2SigmaM)
                - B / 6 * cos2SigmaM * (-3 + 4 * sinSigma * sinSigma) * (-3 + 4 * cos2SigmaM * cos2SigmaM)));
        // b·A·(σ−Δσ) is in metres, so dividing by 1000 gives kilometres.
        return b * A * (sigma - deltaSigma) / 1000;
    }
}
