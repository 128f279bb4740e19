#!/usr/bin/env bash
# Puts each AAR's classes on the class path and links the app's resources with theirs:
# main-scope AARs go to target/classes, test-scope ones to target/test-classes; aapt makes R
# for the app and for each library package, and target/resources.ap_ for Robolectric.
set -euo pipefail
base=$1 target=$2
res=(-S "$base/src/main/res" -S "$base/stubs/libs/res")
packages=com.androidadvance.topsnackbar
for scope in main test; do
  classes=$target/classes; [ $scope = test ] && classes=$target/test-classes
  mkdir -p "$classes"
  for aar in "$target/aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    if [ $scope = test ] && [ -e "$target/aars/main/$(basename "$aar")" ]; then continue; fi
    dir=$target/aars/unpacked/$(basename "$aar" .aar)
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -qq -o "$jar" -d "$classes"; fi
    done
    if [ $scope = main ] && [ -d "$dir/res" ]; then
      # aapt1 does not take the <id name="x"/> shorthand some AARs use
      grep -rl '<id name=' "$dir/res" | xargs -r sed -i 's/<id name="\([^"]*\)"[^/]*\/>/<item type="id" name="\1"\/>/g' || true
      res+=(-S "$dir/res")
      packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    fi
  done
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  -F "$target/resources.ap_" --extra-packages "$packages"
