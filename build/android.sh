#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar/{main,test} and builds R.java + resources.ap_ with aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target; X=$T/aar-x; PKG=com.dataoke.shoppingguide.app746645
mkdir -p $T/classes $T/test-classes $T/generated-sources/r
if [ ! -f $X/.done ] || [ pom.xml -nt $X/.done ]; then
  rm -rf $X
  for scope in main test; do
    out=$T/classes; [ $scope = test ] && out=$T/test-classes
    [ -d $T/aar/$scope ] || continue
    for aar in $(find $T/aar/$scope -name '*.aar' | sort); do
      d=$X/$scope/$(basename "$aar" .aar)-$(echo "$aar" | md5sum | cut -c1-6)
      mkdir -p "$d" && unzip -qo "$aar" -d "$d"
      for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qqo "$jar" -x 'META-INF/*' -d $out || [ $? = 11 ]; fi
      done
    done
  done
  touch $X/.done
fi
args=(-S src/main/res); pkgs=()
for d in $X/main/*; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
[ -d src/main/assets ] && args+=(-A src/main/assets)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
rm -rf $T/r-new && mkdir -p $T/r-new
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${args[@]}" \
  --extra-packages "$extra" -J $T/r-new -F $T/resources.ap_
# Copy R.java only when changed, so javac's stale check stays quiet.
(cd $T/r-new && find . -name R.java) | while read -r f; do
  cmp -s $T/r-new/$f $T/generated-sources/r/$f || { mkdir -p "$(dirname $T/generated-sources/r/$f)"; cp $T/r-new/$f $T/generated-sources/r/$f; }
done
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$PKG
P
