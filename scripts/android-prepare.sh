#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (exec-maven-plugin).
#  - copies src/main/java less the files listed in excluded-sources.txt to target/app-src (the compiled sources)
#  - unpacks every AAR listed by dependency:build-classpath (target/aar-main.txt, target/aar-test.txt)
#  - extracts classes.jar (+ libs/*.jar) of main AARs into target/classes, of test AARs into target/test-classes
#  - runs aapt (v1) over app res + all library res -> app R.java, R.txt, resources.ap_
#  - generates lean R classes for every library package (scripts/GenR.java)
#  - writes com/android/tools/test_config.properties so Robolectric finds the binary resources
set -euo pipefail
BASEDIR=$1 T=$2 APP_PKG=$3 FRAMEWORK=$4 BACKEND_PORT=${5:-8089}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "missing $FRAMEWORK: apt-get install -y android-framework-res" >&2; exit 1; }

# compiled sources: src/main/java less excluded-sources.txt (paths relative to src/main/java)
rm -rf "$T/app-src"; cp -a "$BASEDIR/src/main/java" "$T/app-src"
sed -e '/^[[:space:]]*$/d' -e '/^#/d' "$BASEDIR/excluded-sources.txt" | (cd "$T/app-src" && xargs -r -d '\n' rm -f --)

# classes are rebuilt from scratch each time, so none of a file now excluded (or deleted) stays behind
rm -rf "$T/classes" "$T/test-classes"
AAR_DIR=$T/aar
GEN=$T/generated-sources/r
mkdir -p "$AAR_DIR" "$T/classes" "$T/test-classes" "$T/merged-assets"
rm -rf "$GEN"; mkdir -p "$GEN"

# Rewrite aapt2-only idioms into what aapt v1 accepts (same meaning):
#  1. <id name="x"/>                       -> <item type="id" name="x"/>   (lifecycle 2.3+, savedstate 1.1+)
#  2. <attr name="android:foo" format=".."/> -> drop format (constraintlayout 2.x re-declares android: attrs)
#  3. "@id/x" in layouts/menus/xml          -> "@+id/x"  (aapt v1 rejects forward references)
fix_res() {
  local r=$1
  find "$r" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
    -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g'
  find "$r" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
}

# app res is copied so the same fix-ups apply to it (sources were written for aapt2)
rm -rf "$T/app-res"; cp -r "$BASEDIR/src/main/res" "$T/app-res"; fix_res "$T/app-res"
# the base URL points at the backend replacement on this machine, on the port the build was given
sed -i "s#http://127.0.0.1:8089/#http://127.0.0.1:$BACKEND_PORT/#" "$T/app-res/values/strings.xml"
res_args=(-S "$T/app-res")
pkgs=()

unpack() { # $1 = aar file, $2 = classes destination, $3 = main|test
  local aar=$1 dest=$2 kind=$3
  local name; name=$(basename "$(dirname "$(dirname "$(dirname "$aar")")")")_$(basename "$aar" .aar)  # <group-tail>_<artifact>-<version>
  local d=$AAR_DIR/$name
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    [ -d "$d/res" ] && fix_res "$d/res"
  fi
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$dest"; fi
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$dest"; done
  [ "$kind" = main ] || return 0
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$T/merged-assets/"; fi
  local pkg
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # a library gets an R class if its R.txt lists symbols (it or its code uses resources)
  if [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && [ -s "$d/R.txt" ]; then pkgs+=("$pkg=$d/R.txt"); fi
}

read_list() { [ -s "$1" ] && tr ':' '\n' < "$1" | grep -v '^$' || true; }
while read -r aar; do unpack "$aar" "$T/classes" main; done < <(read_list "$T/aar-main.txt")
while read -r aar; do unpack "$aar" "$T/test-classes" test; done < <(read_list "$T/aar-test.txt")

rm -f "$T/classes/module-info.class" "$T/test-classes/module-info.class"
set -x
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${res_args[@]}" \
  -A "$T/merged-assets" \
  -J "$GEN" \
  --output-text-symbols "$T" \
  -F "$T/resources.ap_"
{ set +x; } 2>/dev/null

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASEDIR/src/main/AndroidManifest.xml
android_merged_assets=$T/merged-assets
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
EOF
# library R classes (androidx.appcompat.R etc.): lean, from each AAR's R.txt, with the app's final ids
java "$BASEDIR/scripts/GenR.java" "$T/R.txt" "$GEN" "${pkgs[@]}"
