#!/usr/bin/env bash
# Run by Maven at generate-sources: lays out what javac, kotlinc, aapt and Robolectric need.
# 1. target/src-built: src/main/java less the files that build/excluded.txt names (one path a line).
# 2. The AARs that Maven copied to target/aars: support-library ones through Jetifier first; classes
#    into target/classes (test-only ones into target/test-aar-classes), res/ and assets/ kept for aapt.
# 3. aapt makes R (target/generated-sources/r) and the resource apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target

rm -rf "$T/src-built" && mkdir -p "$T/src-built"
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./|src/main/java/|' | sort) > "$T/all-sources.txt"
grep -v '^\s*\(#\|$\)' build/excluded.txt | sort > "$T/excluded-sorted.txt" || true
comm -23 "$T/all-sources.txt" "$T/excluded-sorted.txt" | sed 's|^src/main/java/||' > "$T/built-sources.txt"
(cd src/main/java && tar -cf - -T "../../../$T/built-sources.txt") | tar -xf - -C "$T/src-built"

unpack() { # aar, classes dir
  local aar=$1 out=$2 name tmp
  name=$(basename "$aar" .aar)
  tmp="$T/aar-x/$name"
  rm -rf "$tmp" && mkdir -p "$tmp" "$out"
  unzip -q -o "$aar" -d "$tmp"
  [ -f "$tmp/classes.jar" ] && unzip -q -o "$tmp/classes.jar" -d "$out"
  for j in "$tmp"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$out"; done
  return 0
}
# AARs on the old support library (target/aars/support) are rewritten to AndroidX by Jetifier
for a in "$T"/aars/support/*.aar; do
  [ -f "$a" ] || continue
  out="$T/aars/main/$(basename "$a")"
  [ -f "$out" ] && [ "$out" -nt "$a" ] || java -cp "$T/jetifier/*" build/Jetify.java "$a" "$out"
done
if [ ! -f "$T/aars/.unpacked" ] || [ -n "$(find "$T/aars" -name '*.aar' -newer "$T/aars/.unpacked")" ]; then
  rm -rf "$T/aar-x" "$T/test-aar-classes"
  for a in "$T"/aars/main/*.aar; do unpack "$a" "$T/classes"; done
  for a in "$T"/aars/test/*.aar; do [ -f "$T/aars/main/$(basename "$a")" ] || unpack "$a" "$T/test-aar-classes"; done
  # Debian's aapt (v1) reads neither lifecycle's <id name=.../> nor format= on constraintlayout's android:* attrs
  find "$T/aar-x" -path '*lifecycle-runtime*' -name 'values.xml' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
  find "$T/aar-x" -path '*constraintlayout-2*' -name 'values.xml' -exec sed -i -E 's|<attr format="[^"]*" name="(android:[A-Za-z]+)"|<attr name="\1"|g' {} +
  touch "$T/aars/.unpacked"
fi

# aapt: the app's res first, then each AAR's res; R for every AAR package that has resources
args=(-S src/main/res) pkgs=() 
for d in "$T"/aar-x/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf "$T/generated-sources/r" "$T/assets" && mkdir -p "$T/generated-sources/r" "$T/assets"
for d in "$T"/aar-x/*/assets; do [ -d "$d" ] && cp -r "$d"/. "$T/assets/"; done
[ -d src/main/assets ] && cp -r src/main/assets/. "$T/assets/"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${args[@]}" -A "$T/assets" \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
