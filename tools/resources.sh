#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied to target/, puts the classes of the unpacked AARs where javac and the
# tests find them, then makes R and the resource table (.ap_) with Debian's aapt from the app's res/ and
# the AndroidX AARs' res/. The old support library gives its classes only: its resources clash with
# AndroidX's in one aapt run, and aapt writes its R classes from the same set (--extra-packages).
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
res=(); pkgs=()
for f in $T/aar/*.aar $T/aar-support/*.aar; do
  [ -d "${f%.aar}" ] || unzip -qo "$f" -d "${f%.aar}"
done
for d in $T/aar/*/ $T/aar-support/*/; do
  d=${d%/}
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*package="\([^"]*\)".*/\1/p')
  [ -n "$p" ] && pkgs+=("$p")
  case "$d" in $T/aar/*) [ -d "$d/res" ] && res+=(-S "$d/res") ;; esac
done
# The served ViewPagerIndicator is built on the support library; the app hands it AndroidX ViewPagers.
java tools/Jetify.java $T/classes/com/viewpagerindicator/*.class
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I $FRAMEWORK -J $T/generated-sources/r --extra-packages "$extra" -F $T/app.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd $T && pwd)/app.ap_
android_custom_package=com.telribex.reginet.yizhangb
PROPS
