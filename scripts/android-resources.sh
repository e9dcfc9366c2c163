#!/usr/bin/env bash
# Make the AAR dependencies Maven resolved usable by javac, kotlinc and Robolectric.
#
# Called by exec-maven-plugin (phase generate-sources), after maven-dependency-plugin's
# build-classpath goal wrote two ordered, colon-separated lists of .aar files:
#   $BUILD/android/aars-main.txt   compile+runtime scope AARs (the app's libraries)
#   $BUILD/android/aars-test.txt   all scopes (adds test-only AARs such as androidx.test:monitor)
#
# It then
#   1. unzips every AAR into $BUILD/android/aars/NN-name/ (NN keeps Maven's order and
#      keeps android.arch.lifecycle:runtime and android.arch.core:runtime apart),
#   2. extracts each main AAR's classes.jar (and libs/*.jar) into $BUILD/classes and each
#      test-only AAR's into $BUILD/test-classes, so they are on the compile/test class paths,
#   3. runs aapt once over the app's res/ plus every AAR's res/ (app first = highest
#      priority, --auto-add-overlay), writing R.java for the app package and for every
#      library package with a non-empty R.txt (--extra-packages) into
#      $BUILD/generated-sources/r, and the resource apk $BUILD/android/resources.ap_
#      that Robolectric loads (see test_config.properties).
#
# usage: android-resources.sh BASEDIR BUILD_DIR
# env:   AAPT (default aapt), ANDROID_FRAMEWORK_RES (default Debian's framework-res.apk)
set -euo pipefail

base=$1
build=$2

aapt=${AAPT:-aapt}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest=$base/src/main/AndroidManifest.xml
res=$base/src/main/res
assets=$base/src/main/assets
out=$build/android
gen=$build/generated-sources/r
classes=$build/classes
test_classes=$build/test-classes

if ! command -v "$aapt" >/dev/null 2>&1; then
  echo "android-resources.sh: '$aapt' not found; run: apt-get install aapt android-framework-res" >&2
  exit 1
fi
if [ ! -f "$framework" ]; then
  echo "android-resources.sh: $framework not found; run: apt-get install android-framework-res" >&2
  exit 1
fi
# unzip if present, else the JDK's jar tool (the pom passes JAVA_HOME=${java.home})
if command -v unzip >/dev/null 2>&1; then
  extract() { unzip -q -o "$1" -d "$2"; }
else
  jar_tool=${JAVA_HOME:+$JAVA_HOME/bin/}jar
  extract() { mkdir -p "$2" && (cd "$2" && "$jar_tool" xf "$1"); }
fi

rm -rf "$out/aars"
mkdir -p "$out/aars" "$gen" "$classes" "$test_classes"

list() { tr ':' '\n' < "$1" | sed '/^$/d'; }

n=0
dir=
explode() {            # $1 = .aar file, $2 = where its classes go; sets $dir
  dir=$out/aars/$(printf '%02d' "$n")-$(basename "$1" .aar)
  n=$((n + 1))
  mkdir -p "$dir"
  extract "$1" "$dir"
  local jar
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then
      extract "$jar" "$2"
    fi
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}

res_args=()
if [ -d "$res" ]; then res_args+=(-S "$res"); fi
asset_args=()
if [ -d "$assets" ]; then asset_args+=(-A "$assets"); fi
packages=()

main_aars=$(list "$out/aars-main.txt")
for aar in $main_aars; do
  explode "$aar" "$classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    case " ${packages[*]-} " in *" $pkg "*) ;; *) packages+=("$pkg") ;; esac
  fi
done

for aar in $(list "$out/aars-test.txt"); do
  case $'\n'"$main_aars"$'\n' in *$'\n'"$aar"$'\n'*) continue ;; esac
  explode "$aar" "$test_classes"
done

# aapt only when an input changed (so unchanged R.java files do not force javac to recompile)
apk=$out/resources.ap_
inputs=("$manifest" "$out/aars-main.txt" "$0")
if [ -d "$res" ]; then inputs+=("$res"); fi
if [ -d "$assets" ]; then inputs+=("$assets"); fi
if [ -f "$out/aapt.stamp" ] && [ -f "$apk" ] && [ -n "$(ls -A "$gen")" ] &&
   [ -z "$(find "${inputs[@]}" -newer "$out/aapt.stamp" -print -quit)" ]; then
  echo "android-resources.sh: $apk and R.java are up to date"
  exit 0
fi
rm -rf "$gen" "$apk" "$out/aapt.stamp"
mkdir -p "$gen"

extra=$(IFS=:; echo "${packages[*]-}")
set -x
"$aapt" package -f -m --auto-add-overlay \
  -M "$manifest" \
  -I "$framework" \
  "${res_args[@]}" \
  ${asset_args[@]+"${asset_args[@]}"} \
  -J "$gen" \
  ${extra:+--extra-packages "$extra"} \
  -F "$apk"
{ set +x; } 2>/dev/null

# aapt -m also writes Manifest.java (constants for the manifest's <permission>s) into EVERY
# package. Keep only the app package's, and not even that if the sources carry their own
# (else javac: duplicate class).
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)
while IFS= read -r f; do
  rel=${f#"$gen"/}
  if [ "$rel" != "${app_pkg//.//}/Manifest.java" ] || [ -f "$base/src/main/java/$rel" ]; then
    rm -f "$f"
  fi
done < <(find "$gen" -name Manifest.java)

touch "$out/aapt.stamp"
