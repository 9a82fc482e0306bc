#!/bin/sh
# Stand-in for the help viewer (Encylox), which is not in this tree: it prints the page it was
# asked for, and appends it to help.log beside the path it was started by.
echo "Help page: $*"
echo "$*" >> "$(dirname "$0")/help.log"
