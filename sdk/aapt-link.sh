#!/usr/bin/env bash
# Links src/main/res and the AndroidManifest with the libraries' resources (unzipped AARs) against the
# framework with Debian's aapt; writes R.java for the app package, the packages the code imports R from,
# and each library package whose classes read their own R; and target/resources.ap_ for Robolectric.
set -euo pipefail
AARS=$1 OUT=$2 FW=$3 APP_PKG=$4 EXTRA_PKGS=$5 MAIN=$6
mkdir -p "$OUT/generated-sources/r"
res=(); [ -d "$MAIN/res" ] && res+=(-S "$MAIN/res")   # the first -S wins on duplicates
pkgs=()
IFS=: read -ra own <<< "$EXTRA_PKGS"
pkgs+=("${own[@]}")
for d in "$AARS"/*/; do
  [ -d "${d}res" ] && res+=(-S "${d}res")
  if [ -s "${d}R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && pkgs+=("$p")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M "$MAIN/AndroidManifest.xml" -I "$FW" \
  -J "$OUT/generated-sources/r" -F "$OUT/resources.ap_" --extra-packages "$extra" "${res[@]}"
