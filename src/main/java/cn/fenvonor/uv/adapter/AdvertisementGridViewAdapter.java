package cn.fenvonor.uv.adapter;

/**
 * Declared by HomeFragment but not used there.
 */
public class AdvertisementGridViewAdapter {
}
