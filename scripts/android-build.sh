#!/usr/bin/env bash
# Build step run by Maven in generate-sources (see pom.xml):
#  1. unpacks every AAR's classes.jar and libs/*.jar into target/classes (test AARs: target/test-classes);
#  2. copies each AAR's res/ with the rewrites Debian's aapt1 needs (it knows API 29 only);
#  3. links src/main/res plus the AARs' res with aapt into R.java (target/generated-sources/aapt)
#     and target/privatehour.ap_, which Robolectric reads.
# Usage: android-build.sh <framework-res.apk> [<build dir>]
set -euo pipefail
FRAMEWORK=${1:-/usr/share/android-framework-res/framework-res.apk}
cd "$(dirname "$0")/.."
T=${2:-target}

GEN=$T/generated-sources/aapt
rm -rf "$T/aar-x" "$T/aar-res" "$GEN"
mkdir -p "$T/classes" "$T/test-classes" "$T/aar-x" "$T/aar-res" "$GEN"

packages=()
res_dirs=()
for scope in main test; do
  out=$T/classes; [ "$scope" = test ] && out=$T/test-classes
  for aar in "$T"/aars/$scope/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    x=$T/aar-x/$name
    mkdir -p "$x"
    unzip -q -o "$aar" -d "$x"
    for jar in "$x"/classes.jar "$x"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -q -o "$jar" -d "$out" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*/module-info.class'
    done
    if [ "$scope" = main ] && [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
      r=$T/aar-res/$name
      cp -r "$x/res" "$r"
      res_dirs+=("$r")
      if [ -s "$x/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n 1)")
      fi
    fi
  done
done

# Rewrites for aapt1 on the copies: API 30+ folders, <id> tags, attrs redeclaring android: formats.
for r in "${res_dirs[@]}"; do
  find "$r" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
  find "$r" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r python3 scripts/aapt1-fix.py
done

# Every @+id declared in a layout or menu, so an @id used before its @+id still links.
IDS=$T/aar-res/zz-ids/values
mkdir -p "$IDS"
{
  echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' src/main/res "${res_dirs[@]}" 2>/dev/null | sed 's/@+id\///' | sort -u |
    sed 's/.*/<item type="id" name="&"\/>/'
  echo '</resources>'
} > "$IDS/ids.xml"

args=()
for r in "${res_dirs[@]}"; do args+=(-S "$r"); done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" -S "$T/aar-res/zz-ids" \
  -I "$FRAMEWORK" -J "$GEN" ${extra:+--extra-packages "$extra"} -F "$T/privatehour.ap_"

# com.jaldarex.privatehour.comman.R is written by hand (src/main/java): keep aapt's copy out.
rm -rf "$GEN/com/jaldarex/privatehour/comman"
