#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the classes of every AAR dependency on the class
# path, runs Debian's aapt to make R and the resource package, and points Robolectric at it.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/aars $t/classes $t/test-classes $t/generated-sources/r

unpack() { # unpack <aar> <classes dir>
  local name; name=$(basename "$1" .aar)
  [ -d "$t/aars/$name" ] && [ "$t/aars/$name" -nt "$1" ] && return 0
  rm -rf "$t/aars/$name"; unzip -q -o "$1" -d "$t/aars/$name"
  [ -f "$t/aars/$name/classes.jar" ] && unzip -q -o "$t/aars/$name/classes.jar" -d "$2" -x 'META-INF/*'
  for jar in "$t/aars/$name"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/*'; done
  return 0
}
for aar in $t/aar-files/main/*.aar; do unpack "$aar" $t/classes; done
for aar in $t/aar-files/test/*.aar; do
  [ -f "$t/aar-files/main/$(basename "$aar")" ] || unpack "$aar" $t/test-classes
done

res=(-S src/main/res); pkgs=()
for aar in $t/aar-files/main/*.aar; do
  dir=$t/aars/$(basename "$aar" .aar)
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && [ "$pkg" != com.android.databinding.library ] && pkgs+=("$pkg")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  -F $t/resources.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"

mkdir -p $t/test-classes/com/android/tools
printf "android_resource_apk=%s\nandroid_merged_manifest=%s\n" "$PWD/$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" \
  > $t/test-classes/com/android/tools/test_config.properties
