#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the AARs' classes on the class paths, builds R and the
# resources apk with Debian's aapt, and writes Robolectric's test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
work="$target/aar/unpacked"
rm -rf "$work" && mkdir -p "$work" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

res_args=() packages=()
unpack() { # unpack AARS of a folder; classes go to $2; resources of main AARs are collected
  local dir=$1 classes=$2 kind=$3 aar name
  for aar in "$dir"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    [ "$kind" = test ] && [ -e "$target/aar/main/$name.aar" ] && continue
    mkdir -p "$work/$kind/$name"
    unzip -q -o "$aar" -d "$work/$kind/$name"
    for jar in "$work/$kind/$name/classes.jar" "$work/$kind/$name"/libs/*.jar; do
      [ -e "$jar" ] && unzip -q -o "$jar" -d "$classes"
    done
    if [ "$kind" = main ] && [ -n "$(find "$work/$kind/$name/res" -type f 2>/dev/null | head -1)" ]; then
      find "$work/$kind/$name/res" -name '*.xml' -path '*values*' \
        -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
      res_args+=(-S "$work/$kind/$name/res")
      packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$work/$kind/$name/AndroidManifest.xml" | head -1)")
    fi
  done
}
unpack "$target/aar/main" "$target/classes" main
unpack "$target/aar/test" "$target/test-classes" test

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=app.browser
PROPS
