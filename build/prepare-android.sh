#!/usr/bin/env bash
# Does the Android build steps that Maven has no plugin for here (no Android SDK, no Gradle):
#  1. unpacks every AAR (copied by maven-dependency-plugin into target/aar-files) and puts its
#     classes on the class path: main AARs into target/classes, androidx.test ones into target/test-classes;
#  2. compiles src/main/res with every AAR's res/ into one resource APK with Debian's aapt and
#     writes the R classes of the app and of each library package;
#  3. copies src/main/java and stubs/java, less the files listed in build/left-out.txt, to the
#     tree both compilers read (target/src-build);
#  4. writes Robolectric's test_config.properties so that tests load that APK.
# Usage: build/prepare-android.sh <target dir>   (run from the project root; Maven does it)
set -euo pipefail
T=$1
ROOT=$(pwd)
AARS=$T/aars
RES=$T/aar-res
SRC=$T/src-build
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt is missing: apt-get install aapt android-framework-res" >&2; exit 1; }

# 1. AAR classes, again whenever the set of AARs changes
AAR_SET=$(find "$T/aar-files" -name '*.aar' | sort | md5sum | cut -d' ' -f1)
if [ "$(cat "$T/aar-classes.done" 2>/dev/null)" != "$AAR_SET" ] || [ ! -f "$T/aar-classes.list" ]; then
  rm -rf "$AARS"
  while IFS= read -r aar; do
    rel=${aar#"$T/aar-files/"}
    mkdir -p "$AARS/${rel%.aar}"
    unzip -qo "$aar" -d "$AARS/${rel%.aar}"
  done < <(find "$T/aar-files" -name '*.aar')
  mkdir -p "$T/classes" "$T/test-classes"
  : > "$T/aar-classes.list"
  while IFS= read -r jar; do
    case "$jar" in
      "$AARS"/androidx/test/*) dest=$T/test-classes ;;
      *) dest=$T/classes ;;
    esac
    unzip -qo "$jar" -x 'META-INF/MANIFEST.MF' -d "$dest"
    if [ "$dest" = "$T/classes" ]; then unzip -Z1 "$jar" | grep -v '/$' >> "$T/aar-classes.list"; fi
  done < <(find "$AARS" \( -name classes.jar -o -path '*/libs/*.jar' \) | sort)
  echo "$AAR_SET" > "$T/aar-classes.done"
fi

# 2. Resources. aapt 10 (framework-res of API 29) refuses some newer library resources: the
#    unpacked copies get the rewrites that let it read them.
if [ "$(cat "$T/aar-res.done" 2>/dev/null)" != "$AAR_SET" ]; then
  rm -rf "$RES"; mkdir -p "$RES"
  i=0
  while IFS= read -r manifest; do
    dir=$(dirname "$manifest")
    case "$dir" in "$AARS"/androidx/test/*) continue ;; esac
    [ -d "$dir/res" ] || continue
    i=$((i + 1))
    name=$(printf '%03d' $i)
    cp -r "$dir/res" "$RES/$name"
    if [ -f "$dir/R.txt" ]; then
      sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1 > "$RES/$name.package"
      echo "$dir/R.txt" > "$RES/$name.rtxt"
    fi
  done < <(find "$AARS" -name AndroidManifest.xml | sort)
  find "$RES" -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
  find "$RES" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
    -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' \
    -e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g' \
    -e '/<attr name="android:lStar"\/>/d' {} +
  find "$RES" -name '*.xml' -exec sed -i -E 's/android:lStar="[^"]*"//g' {} +
  echo "$AAR_SET" > "$T/aar-res.done"
fi

# 3. Sources. Classes compiled from earlier sources go first (the AARs' stay), so that a file
#    left out of the build is not found as a class compiled before.
(cd "$T/classes" && find . -type f | sed 's|^\./||' | { grep -vxFf "$T/aar-classes.list" || true; } | tr '\n' '\0' | xargs -0 -r rm -f)
rm -rf "$SRC"; mkdir -p "$SRC"
cp -r "$ROOT/src/main/java/." "$SRC/"
if [ -d "$ROOT/stubs/java" ]; then cp -r "$ROOT/stubs/java/." "$SRC/"; fi
if [ -f "$ROOT/build/left-out.txt" ]; then
  while IFS= read -r f; do
    case "$f" in ''|'#'*) continue ;; esac
    rm -f "$SRC/${f#src/main/java/}"
  done < "$ROOT/build/left-out.txt"
fi

# aapt 10 knows no navigation resources: the graphs go in as xml resources, what names them
# points at those, and the app's R gets a navigation class with their values (below).
APPRES="$ROOT/src/main/res"
if [ -d "$APPRES/navigation" ]; then
  APPRES="$T/app-res"; rm -rf "$APPRES"; cp -r "$ROOT/src/main/res" "$APPRES"
  mkdir -p "$APPRES/xml"; mv "$APPRES"/navigation/*.xml "$APPRES/xml/"; rmdir "$APPRES/navigation"
  find "$APPRES" -name '*.xml' -exec sed -i 's/@navigation\//@xml\//g' {} +
fi
resdirs=()
[ -d "$APPRES" ] && resdirs+=(-S "$APPRES")
for d in "$RES"/*/; do resdirs+=(-S "${d%/}"); done
rm -rf "$T/r-merged" "$T/resources.apk"; mkdir -p "$T/r-merged"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$ROOT/src/main/AndroidManifest.xml" "${resdirs[@]}" -I "$FRAMEWORK" \
  -J "$T/r-merged" --output-text-symbols "$T/r-merged" -F "$T/resources.apk" 2>&1 | grep -v '^nothing matches overlay' || true
[ -f "$T/resources.apk" ] && [ -f "$T/r-merged/R.txt" ] || { echo "aapt failed" >&2; exit 1; }
for g in "$ROOT"/src/main/res/navigation/*.xml; do
  [ -f "$g" ] && sed -n "s/^int xml $(basename "$g" .xml) /int navigation $(basename "$g" .xml) /p" "$T/r-merged/R.txt" >> "$T/r-merged/R.txt"
done
# R classes: the app's with every merged name, each library's with the names of its own R.txt.
write_r() {
  mkdir -p "$SRC/${1//.//}"
  awk -v pkg="$1" -f "$ROOT/build/r-java.awk" "$T/r-merged/R.txt" "$2" > "$SRC/${1//.//}/R.java"
}
write_r es.velvitro.paulchartres "$T/r-merged/R.txt"
for p in "$RES"/*.package; do
  pkg=$(cat "$p")
  [ -n "$pkg" ] && write_r "$pkg" "$(cat "${p%.package}.rtxt")"
done

# 4. Robolectric's resource APK
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.apk
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_custom_package=es.velvitro.paulchartres
EOF
