#!/bin/bash
# Unpacks the AARs that Maven copied into target/aar (classes into target/classes, test ones into
# target/test-classes), compiles src/main/res with every AAR's res through Debian's aapt into R
# classes and target/resources.apk, and writes the config through which Robolectric finds them.
set -euo pipefail
cd "$(dirname "$0")/.."
T="$PWD/target"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/aar/x"
res_args=() packages=()
unpack() { # aar, classes dir
	local dir="$T/aar/x/$(basename "$1" .aar)"
	rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && unzip -qo "$1")
	[ -f "$dir/classes.jar" ] && (cd "$2" && unzip -qo "$dir/classes.jar")
	for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && (cd "$2" && unzip -qo "$jar"); done
	UNPACKED="$dir"
}
for aar in "$T"/aar/main/*.aar; do
	unpack "$aar" "$T/classes"
	[ -d "$UNPACKED/res" ] && res_args+=(-S "$UNPACKED/res")
	if [ -s "$UNPACKED/R.txt" ]; then
		packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$UNPACKED/AndroidManifest.xml" | head -1)")
	fi
done
for aar in "$T"/aar/test/*.aar; do unpack "$aar" "$T/test-classes"; done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
	-I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.apk" \
	--custom-package com.tortevio.waterbalance --extra-packages "$extra"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.apk
android_custom_package=com.tortevio.waterbalance
PROPS
