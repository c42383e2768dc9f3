#!/usr/bin/env bash
# Build step (pom.xml, generate-sources): unpacks the AARs that copy-dependencies put into $1/aars, puts
# their classes into $1/classes, and runs aapt for R (the app's, the helper library's and each AAR's
# package) and the resource package that Robolectric reads.
set -e
T=$1; B=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$T/classes" "$T/aar" "$T/generated-sources/r"
res=(); pk=(com.quavimex.base)
for a in "$T"/aars/*.aar; do
  n=$(basename "$a" .aar); d=$T/aar/$n
  if [ ! -d "$d" ]; then
    mkdir -p "$d"; unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*'
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/*'; done
  fi
  pk+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  case $n in
    androidx.appcompat.appcompat-1*|androidx.appcompat.appcompat-resources*|androidx.core.core-1*) ;;
    *) [ -d "$d/res" ] && res+=(-S "$d/res") ;;
  esac
done
mkdir -p "$B/src/main/assets"
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${res[@]}" \
  -A "$B/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  -F "$T/resources.ap_" --extra-packages "$(IFS=:; echo "${pk[*]}")"
find "$T/generated-sources/r" -name Manifest.java -delete
