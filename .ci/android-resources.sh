#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin
# copied to target/aars and target/test-aars, puts their classes on the class paths, makes R
# and the resource package with Debian's aapt from the app's res and assets and each AAR's res,
# and writes the file through which Robolectric finds the manifest and the resource package.
set -euo pipefail
base=$1
t=${2:-$base/target}
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
for kind in aars test-aars; do
  [ -d "$t/$kind" ] || continue
  for f in "$t/$kind"/*.aar; do
    d=$t/aar/$(basename "$f" .aar)
    if [ ! -d "$d" ]; then
      mkdir -p "$d" && unzip -qo "$f" -d "$d"
      if [ -f "$d/classes.jar" ]; then
        if [ "$kind" = aars ]; then out=$t/classes; else out=$t/test-aar-classes; fi
        unzip -qo "$d/classes.jar" -d "$out"
      fi
    fi
  done
done
res=(-S "$base/src/main/res")
[ -d "$base/src/main/assets" ] && res=(-A "$base/src/main/assets" "${res[@]}")
pkgs=com.zhy.autolayout
for d in "$t"/aar/*/; do
  case "$(basename "$d")" in androidx.test.*) continue;; esac
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$p" ] && pkgs=$pkgs:$p
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  --extra-packages "$pkgs" -J "$t/generated-sources/r" -F "$t/giftfly.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/giftfly.ap_
android_custom_package=com.taldevik.giftfly
PROPS
