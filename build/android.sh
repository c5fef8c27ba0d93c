#!/bin/bash
# Android packaging steps that Maven lacks, run in a program's module directory:
# unpacks the AARs that maven-dependency-plugin copied (classes into target/classes, test-only
# AARs into target/test-classes), mends the three resource forms Debian's aapt v1 rejects, runs
# aapt for R and the resource apk, and writes Robolectric's test_config.properties.
# An AAR whose classes still call android.support is rewritten to androidx with build/Jetify.java
# when the jetifier class path is given.
# Arguments: <program dir with AndroidManifest.xml, res/, assets/> <R package> <extra R packages, ':'-separated> <framework-res.apk> [jetifier class path]
set -e
prog="$1"; pkg="$2"; extra="$3"; framework="$4"; jetifier="$5"
t=target
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r

unpack() { # <aar> <classes dir>
  local aar="$1" dest="$2" name d
  name="$(basename "$aar" .aar)"; d="$t/aar/$name"
  if [ ! -e "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    if [ -d "$d/res" ]; then
      find "$d/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e '/<declare-styleable/,/<\/declare-styleable>/ { /<attr[^>]*name="android:/ s#[[:space:]]format="[^"]*"##g }'
      find "$d/res" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
    fi
    if [ -n "$jetifier" ] && [ -e "$d/classes.jar" ] && unzip -p "$d/classes.jar" | grep -aq 'android/support/'; then
      java -cp "$jetifier" "$(dirname "$0")/Jetify.java" "$d/classes.jar"
    fi
    touch "$d/.done"
  fi
  if [ ! -e "$dest/.aar-$name" ]; then
    [ -e "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$dest" -x 'META-INF/*'
    for j in "$d"/libs/*.jar; do [ -e "$j" ] && unzip -q -o "$j" -d "$dest" -x 'META-INF/*'; done
    touch "$dest/.aar-$name"
  fi
  return 0
}

res=(); assets=(); pkgs="$extra"
for aar in $t/aars/*.aar; do
  [ -e "$aar" ] || continue
  unpack "$aar" $t/classes
  d="$t/aar/$(basename "$aar" .aar)"
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -d "$d/assets" ] && assets+=(-A "$d/assets")
  if [ -s "$d/R.txt" ]; then
    p="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    [ -n "$p" ] && pkgs="$pkgs:$p"
  fi
done
for aar in $t/aars-test/*.aar; do
  [ -e "$aar" ] || continue
  [ -e "$t/aars/$(basename "$aar")" ] && continue
  unpack "$aar" $t/test-classes
done

own=(); [ -d "$prog/res" ] && own+=(-S "$prog/res")
# aapt v1 lets the later of two values files silently win when a name is defined twice: refuse.
for v in "$prog"/res/values*/; do
  [ -d "$v" ] || continue
  dups="$(cat "$v"*.xml | grep -oE '<(string|color|dimen|style|string-array|integer-array|array|bool|integer|plurals|declare-styleable) name="[^"]*"' | sort | uniq -d)"
  if [ -n "$dups" ]; then echo "defined twice in $v: $dups" >&2; exit 1; fi
done
ownA=(); [ -d "$prog/assets" ] && ownA+=(-A "$prog/assets")
aapt package -f -m --auto-add-overlay -M "$prog/AndroidManifest.xml" -I "$framework" \
  "${own[@]}" "${res[@]}" "${ownA[@]}" "${assets[@]}" \
  -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$pkgs"

cat > $t/test-classes/com/android/tools/test_config.properties <<EOP
android_merged_manifest=$(readlink -f "$prog/AndroidManifest.xml")
android_resource_apk=$(readlink -f $t/resources.ap_)
android_custom_package=$pkg
EOP
