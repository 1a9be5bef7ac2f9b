#!/bin/bash
# unpack-aars.sh TARGET : aar-files/*.aar -> aars/<name>/ ; classes.jar + libs/*.jar -> classes/ (packaged as this module's jar)
set -e
t=$1; mkdir -p "$t/aars" "$t/classes"
for a in "$t"/aar-files/*.aar; do
  n=$(basename "$a" .aar); rm -rf "$t/aars/$n"; mkdir -p "$t/aars/$n"; (cd "$t/aars/$n" && unzip -qq -o "$a")
  for j in "$t/aars/$n/classes.jar" "$t/aars/$n"/libs/*.jar; do if [ -f "$j" ]; then (cd "$t/classes" && unzip -qq -o "$j" -x 'META-INF/*' 2>/dev/null || true); fi; done
done
