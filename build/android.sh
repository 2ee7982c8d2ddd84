#!/usr/bin/env bash
# Build step at generate-sources: unpacks the AARs that Maven copied, puts their classes on the
# class path (target/classes; target/test-aar-classes for the tests), and runs Debian's aapt to make R and the .ap_
# that Robolectric reads.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
unpack() { # $1: folder of .aar files, $2: where their classes go
  for a in "$1"/*.aar; do
    [ -e "$a" ] || continue
    d="$t/aar/$(basename "$a" .aar)"
    if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"; fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
  done
}
unpack "$t/aars" "$t/classes"
unpack "$t/test-aars" "$t/test-aar-classes"
res=(-S "$base/src/main/res")
pkgs=()
assets="$t/assets"; rm -rf "$assets"; mkdir -p "$assets"
for d in "$t"/aar/*/; do
  case "$d" in */androidx.core.core/) continue;; esac  # its attrs clash with support-compat's
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$assets/"; fi
  if [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
if [ -d "$base/src/main/assets" ]; then cp -r "$base/src/main/assets/." "$assets/"; fi
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -A "$assets" \
  -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/stickerimoji.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/stickerimoji.ap_
android_custom_package=com.pribenix.stickerimoji
PROPS
