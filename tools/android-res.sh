#!/usr/bin/env bash
# Android resource/AAR step for a Maven-only build (called by exec-maven-plugin in generate-sources).
#  1. unzips every AAR that maven-dependency-plugin copied to target/aar/{main,test}, rewrites the aapt2-only
#     constructs of its res/ (aapt1_compat) and explodes its classes.jar (+ libs/*.jar) into the class output
#     dir (main AARs -> target/classes, test-only AARs -> target/test-classes) so javac/kotlinc/surefire see them;
#  2. runs Debian's aapt (v1) over the app res/ + every AAR res/ against framework-res.apk,
#     writing R.java for the app package, the extra app packages and every library package,
#     plus a binary resource apk;
#  3. writes com/android/tools/test_config.properties for Robolectric (binary resources).
# Usage: android-res.sh BASEDIR BUILD_DIR JAVA_HOME FRAMEWORK_RES_APK EXTRA_APP_R_PACKAGES(colon-separated)
set -euo pipefail
BASEDIR=$1 OUT=$2 JDK=$3 FRAMEWORK=$4 APP_PKGS=${5:-}
AAPT=${AAPT:-aapt}
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
GEN=$OUT/generated-sources/aapt
APK_DIR=$OUT/android

command -v "$AAPT" >/dev/null || { echo "android-res.sh: '$AAPT' not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "android-res.sh: $FRAMEWORK missing (apt-get install android-framework-res)" >&2; exit 1; }

unzip_to() { # $1: zip/aar/jar, $2: destination dir (JDK jar tool if unzip is missing)
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && "$JDK/bin/jar" xf "$1"); fi
}
aapt1_compat() { # rewrite AAPT2-era constructs in an AAR's res/ that aapt v1 rejects
  local f
  # resource dirs for API >= 30 reference framework resources that API-29 framework-res.apk lacks
  # (e.g. @android:color/system_neutral1_1000 in values-v31): drop them
  find "$1/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} + 2>/dev/null || true
  for f in "$1"/res/values*/*.xml; do
    [ -f "$f" ] || continue
    # <id name="x"/>  ->  <item type="id" name="x"/>     (aapt1: "Found tag id where item is expected")
    # <attr format="dimension" name="android:foo"/> in a declare-styleable -> drop format
    #                                                    (aapt1: "Attribute android:foo has already been defined")
    # <dimen name="x">30%</dimen> -> <item type="dimen" format="fraction">  (aapt1: "Fraction types not allowed")
    sed -i -E -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
              -e '/name="android:/ s# format="[^"]*"##g' \
              -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' "$f"
  done
  # forward references to ids declared later / in another file: @id/x -> @+id/x
  #                                                    (aapt1: "No resource found that matches the given name")
  for f in "$1"/res/*/*.xml; do
    [ -f "$f" ] || continue
    case $f in */res/values*) continue ;; esac
    sed -i -e 's#"@id/#"@+id/#g' "$f"
  done
}
explode() { # $1: dir holding the copied *.aar files, $2: class output dir
  local aars=$1 classes=$2 aar dir j
  mkdir -p "$classes/META-INF/aar-exploded"
  for aar in "$aars"/*.aar; do
    [ -f "$aar" ] || continue
    dir=${aar%.aar}
    if [ ! -d "$dir" ]; then
      rm -rf "$dir.tmp"; unzip_to "$aar" "$dir.tmp"
      aapt1_compat "$dir.tmp"
      mv "$dir.tmp" "$dir"
    fi
    [ -f "$classes/META-INF/aar-exploded/${dir##*/}" ] && continue
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$j" ] && unzip_to "$j" "$classes"
    done
    touch "$classes/META-INF/aar-exploded/${dir##*/}"
  done
  rm -f "$classes/module-info.class" "$classes/META-INF/MANIFEST.MF"
}
explode "$OUT/aar/main" "$OUT/classes"
explode "$OUT/aar/test" "$OUT/test-classes"

main_pkg=$(grep -o 'package="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2)
res_args=()
[ -d "$BASEDIR/src/main/res" ] && res_args+=(-S "$BASEDIR/src/main/res")
pkgs=()
IFS=: read -r -a app_pkgs <<< "$APP_PKGS"
for p in "${app_pkgs[@]}"; do [ -n "$p" ] && pkgs+=("$p"); done
for d in "$OUT"/aar/main/*/; do
  [ -d "${d}res" ] && res_args+=(-S "${d}res")
  [ -f "${d}AndroidManifest.xml" ] || continue
  p=$(grep -o 'package="[^"]*"' "${d}AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx "$main_pkg" | sort -u | paste -sd: -)

asset_args=()
[ -d "$BASEDIR/src/main/assets" ] && asset_args+=(-A "$BASEDIR/src/main/assets")
# skip aapt when nothing changed, so R.java keeps its timestamp and javac/kotlinc can stay incremental
sig=$( { echo "$FRAMEWORK $extra ${res_args[*]} ${asset_args[*]}"; ls -l --time-style=+%s "$MANIFEST";
         find "$BASEDIR/src/main/res" "$BASEDIR/src/main/assets" -type f -printf '%p %T@ %s\n' 2>/dev/null | sort;
         ls "$OUT"/aar/main/*.aar 2>/dev/null || true; } | md5sum | cut -d' ' -f1 )
if [ -f "$APK_DIR/resources.apk" ] && [ -d "$GEN" ] && [ "$(cat "$APK_DIR/.sig" 2>/dev/null)" = "$sig" ]; then
  echo "android-res.sh: resources unchanged, aapt skipped"
else
  rm -rf "$GEN"; mkdir -p "$GEN" "$APK_DIR"
  "$AAPT" package -f -m --auto-add-overlay \
    -M "$MANIFEST" -I "$FRAMEWORK" "${res_args[@]}" "${asset_args[@]}" \
    ${extra:+--extra-packages "$extra"} \
    -J "$GEN" -F "$APK_DIR/resources.apk"
  echo "$sig" > "$APK_DIR/.sig"
  echo "android-res.sh: R for $main_pkg + $(echo "$extra" | tr ':' '\n' | grep -c .) extra packages, $(( ${#res_args[@]} / 2 )) res dirs"
fi

mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK_DIR/resources.apk
android_custom_package=$main_pkg
PROPS
