#!/usr/bin/env bash
# Copies src/main/java into target/src-built, leaving out the files that build-excludes.txt lists
# (paths relative to src/main/java, one a line, '#' starts a comment). Both kotlinc and javac compile the copy,
# so a file left out is left out of both. Usage: built-sources.sh BASEDIR BUILD_DIR
set -euo pipefail
BASEDIR=$1 OUT=$2
SRC=$BASEDIR/src/main/java DEST=$OUT/src-built LIST=$OUT/build-excludes.list
mkdir -p "$OUT"
# classes compiled by the last build (newer than its stamp; exploded AAR classes keep their old jar dates) are
# removed, so that a file left out since then leaves no class behind
if [ -d "$OUT/classes" ]; then
  if [ -f "$OUT/compile.stamp" ]; then find "$OUT/classes" -name '*.class' -newer "$OUT/compile.stamp" -delete
  else find "$OUT/classes" -name '*.class' -newermt '-3 days' -delete; fi
fi
touch "$OUT/compile.stamp"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' -e 's#^#./#' "$BASEDIR/build-excludes.txt" > "$LIST"
rm -rf "$DEST"; mkdir -p "$DEST"
(cd "$SRC" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sort | grep -vxF -f "$LIST" | tar cf - -T -) | tar xf - -C "$DEST"
echo "built-sources.sh: $(find "$DEST" -type f | wc -l) source files, $(wc -l < "$LIST") left out"
