#!/usr/bin/env bash
# Android resource step for a plain-Maven build (run by exec-maven-plugin in generate-sources).
#
#  in : target/aapt/aars.txt       ':'-separated AAR paths, compile+runtime scope (maven-dependency-plugin build-classpath)
#       target/aapt/aars-test.txt  same for all scopes (test-only AARs = robolectric's androidx.test ones)
#       src/main/AndroidManifest.xml, src/main/res, src/main/assets (optional)
#  out: target/aars/<name>/        each AAR unpacked (classes.jar, res/, AndroidManifest.xml, libs/)
#       target/classes/            compile+runtime AAR classes (classes.jar + libs/*.jar) merged here
#       target/test-classes/       test-only AAR classes merged here
#       target/generated-sources/aapt/   R.java for the app package + every library package that uses its own R
#       target/aapt/resources.ap_  binary resources (resources.arsc + compiled xml + AndroidManifest + assets)
#       target/generated-test-resources/aapt/com/android/tools/test_config.properties  (read by Robolectric)
set -euo pipefail

BASEDIR=${1:?basedir}
TARGET=${2:?build dir}
cd "$BASEDIR"

FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=src/main/AndroidManifest.xml
RES=src/main/res
ASSETS=src/main/assets
AAPT_DIR=$TARGET/aapt
AAR_DIR=$TARGET/aars
GEN=$TARGET/generated-sources/aapt
APK=$AAPT_DIR/resources.ap_
TEST_CFG_DIR=$TARGET/generated-test-resources/aapt/com/android/tools
CLASSES=$TARGET/classes
TEST_CLASSES=$TARGET/test-classes

# ---- 0. tools: Debian's aapt (v1) + the API 29 framework-res.apk --------------------------------------
if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$FRAMEWORK" ] || ! command -v unzip >/dev/null 2>&1; then
  echo "[aapt.sh] installing aapt android-framework-res unzip (apt-get)"
  SUDO=""; [ "$(id -u)" -ne 0 ] && SUDO="sudo"
  export DEBIAN_FRONTEND=noninteractive
  $SUDO apt-get install -y -q aapt android-framework-res unzip >/dev/null 2>&1 \
    || { $SUDO apt-get update -q >/dev/null && $SUDO apt-get install -y -q aapt android-framework-res unzip >/dev/null; }
fi

mkdir -p "$AAPT_DIR" "$AAR_DIR" "$GEN" "$TEST_CFG_DIR" "$CLASSES" "$TEST_CLASSES"
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
[ -n "$APP_PKG" ] || { echo "[aapt.sh] no package=\"...\" in $MANIFEST" >&2; exit 1; }

read_list() { [ -s "$1" ] && tr ':' '\n' < "$1" | sed '/^$/d' || true; }
mapfile -t MAIN_AARS < <(read_list "$AAPT_DIR/aars.txt")
mapfile -t ALL_AARS  < <(read_list "$AAPT_DIR/aars-test.txt")

# unpack one AAR (once) and echo its directory
unpack() {
  local aar=$1 d
  d=$AAR_DIR/$(basename "$aar" .aar)
  if [ ! -f "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qq -o "$aar" -d "$d"
    # aapt v1 does not know the aapt2-era <id name="x"/> tag: rewrite it to <item type="id" name="x"/>
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec \
        sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' {} +
    fi
    touch "$d/.unpacked"
  fi
  echo "$d"
}

# merge an AAR's classes into a classes dir; -n = never overwrite (the project's own classes win)
merge_classes() {
  local d=$1 out=$2 j
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qq -n "$j" -d "$out"
  done
  return 0
}

# ---- 1. unpack AARs, merge classes (only when the AAR list changed or target/classes was wiped) -------
STAMP_MAIN=$CLASSES/.aar-classes.stamp
STAMP_TEST=$TEST_CLASSES/.aar-classes.stamp
if ! cmp -s "$AAPT_DIR/aars.txt" "$STAMP_MAIN" 2>/dev/null; then
  if [ -f "$STAMP_MAIN" ]; then   # AAR set changed since last merge: drop stale library classes, force a full compile
    echo "[aapt.sh] AAR set changed: wiping $CLASSES"
    rm -rf "$CLASSES" "$TARGET/maven-status/maven-compiler-plugin/compile"; mkdir -p "$CLASSES"
  fi
  for aar in "${MAIN_AARS[@]}"; do merge_classes "$(unpack "$aar")" "$CLASSES"; done
  cp "$AAPT_DIR/aars.txt" "$STAMP_MAIN"
fi
if ! cmp -s "$AAPT_DIR/aars-test.txt" "$STAMP_TEST" 2>/dev/null; then
  if [ -f "$STAMP_TEST" ]; then
    echo "[aapt.sh] test AAR set changed: wiping $TEST_CLASSES"
    rm -rf "$TEST_CLASSES" "$TARGET/maven-status/maven-compiler-plugin/testCompile"; mkdir -p "$TEST_CLASSES"
  fi
  for aar in "${ALL_AARS[@]}"; do
    case " ${MAIN_AARS[*]} " in *" $aar "*) continue;; esac     # compile-scope ones are in target/classes
    merge_classes "$(unpack "$aar")" "$TEST_CLASSES"
  done
  cp "$AAPT_DIR/aars-test.txt" "$STAMP_TEST"
fi

# ---- 2. aapt: R.java (app + library packages) and the binary resource package -------------------------
# up to date?  (no input newer than the .ap_, same AAR list as last time)
if [ -f "$APK" ] && [ -f "$TEST_CFG_DIR/test_config.properties" ] && [ -f "$GEN/${APP_PKG//.//}/R.java" ] \
   && cmp -s "$AAPT_DIR/aars.txt" "$AAPT_DIR/aars.last" \
   && [ -z "$(find "$MANIFEST" "$RES" $( [ -d "$ASSETS" ] && echo "$ASSETS") "$0" -newer "$APK" -print -quit)" ]; then
  echo "[aapt.sh] resources up to date"
  exit 0
fi

S_ARGS=(-S "$RES")   # first -S wins on duplicates: app, then AARs in Maven classpath order
EXTRA=()
for aar in "${MAIN_AARS[@]}"; do
  d=$(unpack "$aar")
  [ -d "$d/res" ] || continue
  S_ARGS+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] || continue
  # only packages whose classes reference their own R (keeps the number of huge R.java files down)
  # (no grep -q here: with pipefail, an early grep exit would SIGPIPE unzip and fail the pipeline)
  if [ -f "$d/classes.jar" ] && unzip -p "$d/classes.jar" | grep -aF "${pkg//.//}/R\$" >/dev/null; then
    EXTRA+=("$pkg")
  fi
done
EXTRA_CSV=$(printf '%s\n' "${EXTRA[@]}" | sort -u | paste -sd: -)

A_ARGS=(); [ -d "$ASSETS" ] && A_ARGS=(-A "$ASSETS")
rm -rf "$GEN"; mkdir -p "$GEN"
CMD=(aapt package -f -m --auto-add-overlay --no-version-vectors
     -M "$MANIFEST" -I "$FRAMEWORK"
     "${S_ARGS[@]}" "${A_ARGS[@]}"
     -J "$GEN" ${EXTRA_CSV:+--extra-packages "$EXTRA_CSV"}
     -F "$APK")
printf '%q ' "${CMD[@]}" > "$AAPT_DIR/aapt-command.txt"; echo >> "$AAPT_DIR/aapt-command.txt"
echo "[aapt.sh] aapt: app $APP_PKG + ${#EXTRA[@]} library R packages, $(( ${#S_ARGS[@]} / 2 )) res dirs"
"${CMD[@]}" 2> "$AAPT_DIR/aapt.log" || { cat "$AAPT_DIR/aapt.log" >&2; exit 1; }
cp "$AAPT_DIR/aars.txt" "$AAPT_DIR/aars.last"

# ---- 3. tell Robolectric where the binary resources and manifest are -----------------------------------
cat > "$TEST_CFG_DIR/test_config.properties" <<EOF
android_merged_manifest=$BASEDIR/$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PKG
EOF
