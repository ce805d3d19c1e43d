#!/usr/bin/env bash
# Stand-in for the receiver: puts stubs/ReceiverStub.java behind a pseudo-terminal at PATH, which
# the program opens as its serial port (PORT=PATH in conf/COMMCONS.ini).
# Usage: bash stubs/receiver.sh PATH
set -e
dir=$(mktemp -d)
javac -d "$dir" "$(dirname "$0")/ReceiverStub.java"
exec socat PTY,link="$1",raw,echo=0 EXEC:"java -cp $dir ReceiverStub"
