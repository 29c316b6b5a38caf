#!/usr/bin/env bash
# Build step run by pom.xml (generate-sources): unpacks the AARs and their classes, and turns the
# app's and the AARs' resources into R classes and a resource package with Debian's aapt
# (-I framework-res.apk) plus the app's assets, which Robolectric loads (src/test/resources/.../test_config.properties).
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk

# Unpack the AARs that pom.xml copied to target/aar/{main,test}.
for file in "$target"/aar/*/*.aar; do
  dir=${file%.aar}
  [ -d "$dir" ] || unzip -qo "$file" -d "$dir"
done

# Classes: into target/aar-classes/{main,test}, which pom.xml puts on the class paths.
for kind in main test; do
  dest=$target/aar-classes/$kind
  rm -rf "$dest"
  mkdir -p "$dest"
  for jar in "$target"/aar/$kind/*/classes.jar "$target"/aar/$kind/*/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
  done
done

# Resources: the app's own, then each AAR's res/ as an overlay, its package getting its own R.
args=(-S "$base/src/main/res")
packages=()
for aar in "$target"/aar/main/*/; do
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    args+=(-S "$aar/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
  fi
done
if [ ${#packages[@]} -gt 0 ]; then
  args+=(--extra-packages "$(IFS=:; echo "${packages[*]}")")
fi
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" "${args[@]}"
# Assets: python's zipfile marks a name that is not ASCII (大头.zip) as UTF-8, as Robolectric reads
# it; aapt's -A refuses such names and "aapt add" leaves the mark off.
python3 - "$base/src/main" "$target/resources.ap_" <<'PY'
import os, sys, zipfile
main, apk = sys.argv[1:]
with zipfile.ZipFile(apk, "a") as z:
    for folder, _, files in sorted(os.walk(os.path.join(main, "assets"))):
        for name in sorted(files):
            path = os.path.join(folder, name)
            z.write(path, os.path.relpath(path, main), zipfile.ZIP_STORED)
PY
