# Run by exec-maven-plugin in generate-sources, from the project's folder, right after
# dependency:copy-dependencies has copied every AAR (direct and transitive, any scope) to target/aar/.
# $1: the pom's out-list (paths under src/main/java not yet in the build).
set -euo pipefail
T=$PWD/target X=$PWD/target/aar-x GEN=$PWD/target/generated-sources/aapt SRC=$PWD/target/src-in
rm -rf "$X" "$GEN" "$SRC"; mkdir -p "$X/public/values" "$GEN" "$T/classes" "$SRC"
# Stage the sources that the build compiles: src/main/java and stubs/lib, less the out-list and R$id.java
# (javac can't compile a top-level R$id beside aapt's R.id; its values reach R.id through public.xml below).
ex=(--exclude='./com/daltalin/blbl/R$id.java')
for p in ${1:-}; do ex+=(--exclude="./${p#./}"); done
tar -C src/main/java "${ex[@]}" -cf - . | tar -C "$SRC" -xf -
[ -d stubs/lib ] && tar -C stubs/lib -cf - . | tar -C "$SRC" -xf -
# Pin R.id to the values of R$id.java.
{ echo '<resources>'
  sed -n 's/.*public static final int \([A-Za-z0-9_]*\) = \([0-9]*\);.*/\1 \2/p' 'src/main/java/com/daltalin/blbl/R$id.java' |
    while read -r n v; do printf '<item type="id" name="%s"/><public type="id" name="%s" id="0x%08x"/>\n' "$n" "$n" "$v"; done
  echo '</resources>'; } > "$X/public/values/public.xml"
S=() PKGS=()
for a in "$T"/aar/*.aar; do
  d=$X/$(basename "$a" .aar); mkdir -p "$d"; (cd "$d" && jar xf "$a")
  # support-library AARs: their classes only, never over androidx's copies of the same classes
  case "$d" in */com.android.support.*) (cd "$d" && mkdir c && cd c && jar xf ../classes.jar); cp -rn "$d/c/." "$T/classes/"; continue;; esac
  # the AAR's classes go where javac, kotlinc and surefire all look: target/classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$T/classes" && jar xf "$j"); done
  if [ -d "$d/res" ]; then
    S+=(-S "$d/res")
    # aapt2 ignores format= on <attr name="android:..."> inside declare-styleable; Debian's aapt (v1) takes it as a
    # redefinition; and aapt v1 knows no <id name=".."/> tag (aapt2's short form of <item type="id">)
    find "$d/res" -path '*/values*/*.xml' -exec perl -pi -e 's{<attr\b[^>]*\bname="android:[^"]*"[^>]*>}{($x=$&)=~s/\s+format="[^"]*"//g;$x}ge; s{<id name=}{<item type="id" name=}g' {} +
    # aapt v1 wants an id declared before a layout refers to it; aapt2 doesn't
    find "$d/res" -path '*/layout*/*.xml' -exec perl -pi -e 's{"\@id/}{"\@+id/}g' {} +
  fi
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
rm -rf "$T/aar"   # so that a changed dependency set leaves no stale AAR behind next time
A=(); [ -d src/main/assets ] && A=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S "$X/public" -S src/main/res "${S[@]}" "${A[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$GEN" \
  --extra-packages "$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)" -F "$T/resources.ap_"
