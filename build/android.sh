#!/bin/bash
# Takes each AAR apart (Maven puts none on a class path): its classes.jar and libs/*.jar go
# into the class output (test AARs into the test output), its res/ goes to aapt.
# The resource step: Debian's aapt over the app's manifest and res plus every AAR's res.
# Writes R.java (for the app and each library package that has resources) and the resource
# APK that Robolectric loads through com/android/tools/test_config.properties.
set -e
target="$1"
aars="$target/aars/main"
unpack() { # $1: folder of .aar files, $2: where their classes go
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    dir="${aar%.aar}"
    [ "$aar" -nt "$dir" ] || continue
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && (cd "$2" && jar xf "$(realpath "$jar")" && rm -rf META-INF)
    done
    touch "$dir"
  done
}
unpack "$aars" "$target/classes"
unpack "$target/aars/test" "$target/test-classes"
out="$target/generated-sources/r"
apk="$target/resources.ap_"
rm -rf "$out"
mkdir -p "$out" "$target/test-config/com/android/tools"
res_args=(-S src/main/res)
packages=()
for dir in "$aars"/*/; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && packages+=("$pkg")
    # androidx (brought by the DFU library) repeats the support library's attributes in
    # other formats: its R class is made, from the support library's resources
    case "$pkg" in androidx.*) continue ;; esac
    res_args+=(-S "$dir/res")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$out" -F "$apk"
cat > "$target/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(realpath "$apk")
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_custom_package=com.selretec.activangel
PROPS
