#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar-files, puts their classes on the classpath
# (target/classes), and makes R.java and the resource APK with aapt from src/main/res plus each
# AAR's res/. Also writes the test_config.properties that Robolectric reads.
set -e
cd "$(dirname "$0")"
T=${1:-target}
FRAMEWORK=${2:-/usr/share/android-framework-res/framework-res.apk}
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
RES=(-S src/main/res)
PKGS=()
for f in $T/aar-files/*.aar; do
  d=$T/aar/$(basename "$f" .aar)
  mkdir -p "$d" && unzip -qo "$f" -d "$d"
  unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/*' >/dev/null
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x 'META-INF/*' >/dev/null; done
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" \
  -I "$FRAMEWORK" -J $T/generated-sources/r --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd $T && pwd)/resources.ap_
android_custom_package=cn.fenvonor.uv
PROPS
