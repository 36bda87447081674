#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to <build dir>/aar-files, puts their classes into
# <build dir>/classes (javac and surefire see them there), and links the app's and the AARs' resources with Debian's aapt: writes R.java for the app and
# for every library package, target/resources.ap_, and the test_config.properties that tells
# Robolectric where they are.
set -euo pipefail
t=${1:-target}
t=$(cd "$(dirname "$t")" && pwd)/$(basename "$t")
gen=$t/generated-sources/r
mkdir -p "$gen" $t/test-classes/com/android/tools
res=() pkgs=()
for f in $t/aar-files/*.aar; do
  d=$t/aar/$(basename "$f" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $t/classes -x 'META-INF/*'; done
  fi
done
for d in $t/aar/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
aapt package -f -m -J "$gen" -F $t/resources.ap_ -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
# the app keeps its own com.garvalio.garvalio.Manifest in src/main/java
rm -f "$gen/com/garvalio/garvalio/Manifest.java"
cat > $t/test-classes/com/android/tools/test_config.properties <<EOT
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.garvalio.garvalio
EOT
