#!/usr/bin/env bash
# Run by Maven at generate-sources: Maven puts no AAR on a class path, so this unpacks each AAR's
# classes into target/classes (those only the tests bring into target/test-classes), then has
# Debian's aapt make R (for the app and every AAR's package) and the resource APK that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/aars" "$T/generated-sources/r"
mkdir -p "$T/aars" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
tr ':' '\n' < "$T/aars-main.txt" | sed '/^$/d' > "$T/aars-main.list"
tr ':' '\n' < "$T/aars-test.txt" | sed '/^$/d' > "$T/aars-test.list"
res=() pkgs=() i=0
while read -r aar; do
  i=$((i + 1)); dir="$T/aars/$i"
  unzip -q -o "$aar" -d "$dir"
  if grep -qxF "$aar" "$T/aars-main.list"; then out="$T/classes"; main=1; else out="$T/test-classes"; main=0; fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [[ -f $jar ]] && unzip -q -o "$jar" -d "$out"
  done
  if ((main)); then
    [[ -d $dir/res ]] && res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done < "$T/aars-test.list"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=learntodraw.manga.Cartoons.drawing
PROPS
