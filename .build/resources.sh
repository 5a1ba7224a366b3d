#!/usr/bin/env bash
# Unpacks each AAR of target/aar-files into target/aar/<name>/ and its classes into target/classes (the compile
# and test class paths). Packages the manifest, src/main/res, src/main/assets and every unpacked AAR's res/ with Debian's aapt against
# framework-res.apk, writes R for the app package, each AAR package and each project package whose R the code
# names, and points Robolectric at the result (com/android/tools/test_config.properties).
set -euo pipefail
framework=$1
top=$(cd "$(dirname "$0")/.." && pwd)
out=$top/target
app=com.draradex.solarmanbusiness
mkdir -p "$out/aar" "$out/classes"
for f in "$out"/aar-files/*.aar; do
  d=$out/aar/$(basename "$f" .aar)
  [ -d "$d" ] && continue
  mkdir -p "$d" && (cd "$d" && jar xf "$f")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$out/classes" && jar xf "$j" && rm -rf META-INF)
  done
done
res_args=(-S "$top/src/main/res")
pkgs=()
for f in "$out"/aar-files/*.aar; do
  dir=$out/aar/$(basename "$f" .aar)
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  p=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" 2>/dev/null | head -1 | cut -d'"' -f2 || true)
  [ -n "$p" ] && pkgs+=("$p")
done
# Project packages whose R the sources name (imported, or written out in full); the first commit's own
# com.jalvofen R classes compile as they are.
while IFS= read -r p; do pkgs+=("$p"); done < <(
  grep -rhoE '([a-z_][a-zA-Z0-9_]*\.)+R(;|\.[a-z]+\.)' "$out/src-java" "$top/stubs" 2>/dev/null \
    | sed -E 's/\.R(;|\.[a-z]+\.)$//' | grep -v -e "^$app\$" -e '^com\.jalvofen\.' -e '^android$' | sort -u)
extra=$(printf '%s\n' "${pkgs[@]}" | grep -v "^$app\$" | sort -u | paste -sd: -)
assets=()
[ -d "$top/src/main/assets" ] && assets=(-A "$top/src/main/assets")
rm -rf "$out/generated-sources/r"
mkdir -p "$out/generated-sources/r" "$out/classes/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$top/src/main/AndroidManifest.xml" -I "$framework" "${res_args[@]}" "${assets[@]}" \
  -J "$out/generated-sources/r" --extra-packages "$extra" -F "$out/resources.apk"
cat > "$out/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.apk
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=$app
PROPS
