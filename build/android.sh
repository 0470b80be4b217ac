#!/usr/bin/env bash
# Android's part of the build, run by Maven (exec-maven-plugin) after the AARs are copied into
# target/aars: each is unpacked, their classes go on the class path, Debian's aapt makes R for the app and for each
# library package from the app's res and every AAR's res, and writes the resource package that
# Robolectric loads; an empty libNativeImageProcessor is built for System.loadLibrary on the JVM.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r $t/native
res=() pkgs=()
for a in $t/aars/*.aar; do
  d=${a%.aar}/
  [ -d "$d" ] || (mkdir -p "$d" && cd "$d" && jar xf "$OLDPWD/$a")
  case "$d" in *monitor*|*espresso*) out=$t/test-classes ;; *) out=$t/classes ;; esac
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && (cd $out && jar xf "$OLDPWD/$j")
  done
  [ -d "$d"res ] && [ -n "$(ls -A "$d"res)" ] && res+=(-S "$d"res)
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)")
done
rm -rf $t/classes/META-INF $t/test-classes/META-INF
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J $t/generated-sources/r -F $t/resources.ap_
echo > $t/native/empty.c
gcc -shared -fPIC -o $t/native/libNativeImageProcessor.so $t/native/empty.c
