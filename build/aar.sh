#!/usr/bin/env bash
# Unpacks the AARs Maven copied into target/aar (their classes into target/classes, test-only
# ones into target/aar-test-classes), runs aapt over the app's res and every AAR's res to make R for
# the app and each library package, and writes Robolectric's test config.
set -euo pipefail
base=$1; target=$2; framework=$3
exploded=$target/aar-exploded; gen=$target/generated-sources/r
mkdir -p "$exploded" "$gen" "$target/classes" "$target/aar-test-classes" "$target/generated-test-resources/com/android/tools"
res_args=(); pkgs=()
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar); dir=$exploded/$name
  rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir" < /dev/null
  out=$target/classes
  case $name in monitor-*|espresso-*) out=$target/aar-test-classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*' < /dev/null
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I "$framework" -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra" < /dev/null
cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<CFG
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.solrodor.easyclientaa
CFG
