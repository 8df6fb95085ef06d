#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar-files, puts their classes on the compile and test class paths
# (target/classes, target/test-classes), rewrites their res/ into a form Debian's aapt v1 reads, and runs aapt:
# R for the app and each package that reads R (compiled into target/classes), and target/app-res.apk for Robolectric.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
fw=/usr/share/android-framework-res/framework-res.apk
rules=$(sha1sum "$0" "$base/build/aar-res-rewrite.py" | sha1sum | cut -c1-12)
mkdir -p "$t/aar" "$t/classes" "$t/test-classes"

list=$( (cd "$t/aar-files" && find . -name '*.aar' | sort) )
listhash=$(echo "$list $rules" | sha1sum | cut -c1-12)
if [ "$(cat "$t/aar/.list" 2>/dev/null)" != "$listhash" ]; then
  # the AAR list changed: their classes must not linger in the output folders
  rm -rf "$t/classes" "$t/test-classes" "$t/aar"
  mkdir -p "$t/aar" "$t/classes" "$t/test-classes"
fi

main_res=(); test_dirs=(); pkgs=()
while read -r f; do
  [ -n "$f" ] || continue
  scope=${f#./}; scope=${scope%%/*}
  name=$(basename "$f" .aar)
  dir="$t/aar/$scope/$name"
  if [ ! -f "$dir/.done-$rules" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$t/aar-files/$f" -d "$dir"
    [ -d "$dir/res" ] && python3 "$base/build/aar-res-rewrite.py" "$dir/res"
    out="$t/classes"; [ "$scope" = test ] && out="$t/test-classes"
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$out" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
    done
    touch "$dir/.done-$rules"
  fi
  if [ "$scope" = main ]; then
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] && main_res+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  fi
done <<< "$list"
echo "$listhash" > "$t/aar/.list"

# The app's own packages whose classes read an R of their own name (imports of <package>.R).
app_pkgs=(com.galsaza com.zentalia.lpmstidalui com.zentalia.lpmsrecyclerview com.zentalia.lpmstuneinui
  com.zentalia.amazonmusic_library com.zentalia.lpmscalmradioui com.zentalia.lpmsamazonmusicui com.zentalia.lpmdpkit
  com.actionbarsherlock com.zentalia.linkplaytuneinsdk)
extra=$(printf '%s\n' "${app_pkgs[@]}" "${pkgs[@]}" | sort -u | paste -sd:)

stamp=$( (cat "$base/src/main/AndroidManifest.xml"; find "$base/src/main/res" "$base/src/main/assets" -type f 2>/dev/null | sort | xargs -r sha1sum; echo "$listhash $extra") | sha1sum | cut -c1-12)
if [ "$(cat "$t/.aapt-stamp" 2>/dev/null)" != "$stamp" ] || [ ! -f "$t/app-res.apk" ]; then
  rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
  assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
  aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" -I "$fw" \
    -S "$base/src/main/res" "${main_res[@]}" "${assets[@]}" -J "$t/generated-sources/r" \
    --extra-packages "$extra" --output-text-symbols "$t" -F "$t/app-res.apk"
  # R is compiled once here (it changes only with the resources), not with every build of the app's sources
  rm -rf "$t/r-classes"; mkdir -p "$t/r-classes"
  javac -nowarn -encoding UTF-8 -d "$t/r-classes" $(find "$t/generated-sources/r" -name R.java)
  echo "$stamp" > "$t/.aapt-stamp"
fi
cp -r "$t/r-classes/." "$t/classes/"
