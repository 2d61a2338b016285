#!/usr/bin/env bash
# Starts the company API stub (stubs/) on this machine and runs the app's launcher under Robolectric
# against it: prints the screen it reaches and saves it to target/screen.png.
# Usage: ./start.sh [PORT [RECORDS_FOLDER]]
set -euo pipefail
cd "$(dirname "$0")"
port=${1:-8088}
java stubs/CompanyApiStub.java "$port" "${2:-stubs/records}" &
stub=$!
trap 'kill $stub' EXIT
until (exec 3<>/dev/tcp/127.0.0.1/"$port") 2>/dev/null; do sleep 0.2; done
mvn -B -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false \
    -Dapi.base.url="http://127.0.0.1:$port/app/api/"
