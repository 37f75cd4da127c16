#!/usr/bin/env bash
# Build step run by Maven (generate-sources): stages the sources that are in the build, unpacks the AAR
# libraries (classes for javac/kotlinc/tests, res for aapt2) and makes R with aapt2 against Debian's framework-res.
# $1: the pom's sources.excluded patterns (paths under src/main/java).
set -euo pipefail
T=target; FW=/usr/share/android-framework-res/framework-res.apk; MANIFEST=src/main/AndroidManifest.xml
set -f; excluded=(${1:-}); set +f
rm -rf "$T/src-staged" "$T/aar" "$T/res-flat" "$T/generated-sources/r"
mkdir -p "$T/src-staged" "$T/aar" "$T/res-flat" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||') | while read -r f; do
  for p in "${excluded[@]}"; do [[ $f == $p ]] && continue 2; done
  mkdir -p "$T/src-staged/$(dirname "$f")"; ln -s "$PWD/src/main/java/$f" "$T/src-staged/$f"
done
overlays=(); pkgs=()
IFS=: read -ra aars < "$T/aars.txt" || true
for aar in "${aars[@]}"; do
  n=$(basename "$aar" .aar); d="$T/aar/$n"; unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -x 'META-INF/*' -d "$T/classes"; fi; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then aapt2 compile --dir "$d/res" -o "$T/res-flat/$n.zip"; overlays+=(-R "$T/res-flat/$n.zip"); fi
  if [ -d "$d/res" ] || [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
pkgs+=(com.tencent.liteav.demo.superplayer)   # the SuperPlayer stand-in module shares the app's resources
aapt2 compile --dir src/main/res -o "$T/res-flat/app.zip"
aapt2 link -I "$FW" --manifest "$MANIFEST" -A src/main/assets "${overlays[@]}" -R "$T/res-flat/app.zip" --auto-add-overlay --no-version-vectors \
  --java "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -o "$T/app.ap_"
pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/$MANIFEST" "$PWD/$T/app.ap_" "$pkg" > "$T/test-classes/com/android/tools/test_config.properties"
