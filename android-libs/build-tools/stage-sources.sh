#!/bin/bash
# stage-sources.sh ROOT DEST : copies ROOT/src/main/java into DEST, less the files that build/excluded-sources.txt lists
# (first-commit files that do not compile yet; '#' starts a comment)
set -e
root=$1; dest=$2; rm -rf "$dest"; mkdir -p "$dest"
cd "$root/src/main/java"
find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort > "$dest.all"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$root/build/excluded-sources.txt" | sort -u > "$dest.excluded"
comm -23 "$dest.all" "$dest.excluded" | tar -cf - -T - | tar -xf - -C "$dest"
