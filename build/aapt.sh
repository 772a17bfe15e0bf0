#!/usr/bin/env bash
# Unpacks the AAR dependencies (their classes into the compile output), fetches cordova.js and
# runs Debian's aapt over the app's resources and theirs, writing R for com.ftrend2,
# com.dorsaza.synthpayplugin and each AAR's own package. Called by the build (pom.xml) with:
# target gen-dir classes-dir.
set -euo pipefail
target=$1 gen=$2 classes=$3
root=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$gen" "$classes" "$target/aar"
res=() pkgs=com.dorsaza.synthpayplugin
for aar in "$target"/aar/*.aar; do
  [ -e "$aar" ] || continue
  dir=${aar%.aar}
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" -d "$dir"
    # This aapt knows no <id> tag in values: write those as <item type="id">.
    [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*values*' \
      -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
  fi
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$classes"; fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs="$pkgs:$pkg"
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
done
# The page's cordova.js comes from the npm package cordova-android of the framework's release;
# it and the committed assets are merged into target/assets, which aapt and Robolectric read.
assets=$target/assets
if [ ! -f "$assets/www/cordova.js" ]; then
  (cd "$target" && npm pack --silent cordova-android@10.1.1 >/dev/null)
  mkdir -p "$assets/www"
  tar -xzf "$target/cordova-android-10.1.1.tgz" -O package/templates/project/assets/www/cordova.js > "$assets/cordova.js.part"
  mv "$assets/cordova.js.part" "$assets/www/cordova.js"
fi
cp -r "$root/src/main/assets/." "$assets/"
aapt package -f -m --auto-add-overlay -J "$gen" -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${res[@]}" -A "$assets" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$pkgs" -F "$target/app.ap_"
