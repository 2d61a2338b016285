#!/usr/bin/env bash
# Maven puts no AAR on a class path: this unpacks the AARs that maven-dependency-plugin copied,
# puts their classes on the main (support library) or test (androidx) class path, and has aapt
# make R for the app and for each AAR that has resources, with the resource package Robolectric loads.
# Usage: aapt.sh AARS CLASSES TEST_CLASSES GENERATED RESOURCE_APK FRAMEWORK_RES
set -euo pipefail
aars=$1 classes=$2 test_classes=$3 gen=$4 apk=$5 framework=$6
res=() packages=()
mkdir -p "$classes" "$test_classes" "$gen"
for aar in "$aars"/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    case $(basename "$dir") in
        androidx.*) out=$test_classes ;;
        *) out=$classes ;;
    esac
    if [ -f "$dir/classes.jar" ]; then (cd "$out" && jar xf "$dir/classes.jar"); fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${res[@]}" --extra-packages "$extra" -J "$gen" -F "$apk"
