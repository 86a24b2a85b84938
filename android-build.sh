#!/usr/bin/env bash
# Android build step for Maven (no Gradle, no Android SDK), run by exec-maven-plugin;
# also unpacks the apklibs (PullToRefresh, ViewPagerIndicator) and patches them from stubs/apklib.
# in generate-sources, after maven-dependency-plugin copied the resolved AARs to
#   target/aar/main/*.aar  (compile/runtime scope)   target/aar/test/*.aar  (test scope)
# It
#   1. unpacks each AAR once and puts its classes.jar (+ libs/*.jar) into
#      target/classes (main AARs) or target/test-classes (test-only AARs),
#   2. runs Debian's aapt (v1) over the app's res + every AAR's res against
#      framework-res.apk: R.java for the app and each AAR package -> target/generated-sources/r,
#      compiled resources + assets -> target/android/resources.ap_,
#   3. writes com/android/tools/test_config.properties for Robolectric (binary resources mode).
# Usage: android-build.sh BASEDIR BUILD_DIR FRAMEWORK_RES_APK
set -euo pipefail
base=$1 out=$2 framework=$3

command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing: apt-get install -y android-framework-res" >&2; exit 1; }

manifest=$base/src/main/AndroidManifest.xml
pkg_of() { grep -o ' package="[^"]*"' "$1" | head -1 | cut -d'"' -f2; }
app_pkg=$(pkg_of "$manifest")

# 1. unpack AARs, copy their classes next to the project's own
unpack() { # $1 = main|test   $2 = classes dir
  mkdir -p "$2"
  local aar d j
  for d in "$out/aar/$1"/*/; do      # unpacked AAR no longer resolved: drop it
    [ -d "$d" ] && [ ! -e "${d%/}.aar" ] && rm -rf "$d"
  done
  for aar in "$out/aar/$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=${aar%.aar}
    if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
      rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
      # aapt v1 does not know the <id name="x"/> shorthand (aapt2 does): rewrite it
      if [ -d "$d/res" ]; then
        find "$d/res" -path '*/values*' -name '*.xml' -exec \
          sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
      fi
    fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$2"
    done
  done
  return 0
}
unpack main "$out/classes"
unpack test "$out/test-classes"

# 1b. apklibs (sources + res): unpack, copy their sources, apply the app's patches from stubs/apklib
apk_src=$out/generated-sources/apklib
rm -rf "$apk_src" && mkdir -p "$apk_src"
for lib in "$out/aar/apklib"/*.apklib; do
  [ -e "$lib" ] || continue
  d=${lib%.apklib}
  if [ ! -d "$d" ] || [ "$lib" -nt "$d" ]; then
    rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$lib" -d "$d"
  fi
  cp -r "$d/src/." "$apk_src/"
done
for p in "$base"/stubs/apklib/*.patch; do
  [ -e "$p" ] && patch -s -p1 -d "$apk_src" < "$p"
done

# 2. aapt: app res first (it wins), then each AAR's res as overlay
res_args=(-S "$base/src/main/res")
extra=()
for d in "$out"/aar/main/*/; do
  d=${d%/}
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
  # an R class is only needed for AARs that have resource symbols (non-empty R.txt)
  p=$(pkg_of "$d/AndroidManifest.xml")
  [ -s "$d/R.txt" ] && [ "$p" != "$app_pkg" ] && extra+=("$p")
done
for d in "$out"/aar/apklib/*/; do
  d=${d%/}
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  extra+=("$(pkg_of "$d/AndroidManifest.xml")")
done
asset_args=()
[ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")

gen=$out/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen" "$out/android"
extra_list=$(IFS=:; echo "${extra[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$manifest" "${res_args[@]}" "${asset_args[@]}" \
  -I "$framework" \
  ${extra_list:+--extra-packages "$extra_list"} \
  -J "$gen" -F "$out/android/resources.ap_"

# 3. Robolectric reads exactly these three keys (DefaultManifestFactory, 4.18.1)
cfg=$out/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$out/android/resources.ap_
android_custom_package=$app_pkg
EOF
echo "android-build: R for $app_pkg + ${#extra[@]} AAR packages, $(( ${#res_args[@]} / 2 )) res dirs -> $out/android/resources.ap_"
