#!/bin/sh
# Stand-in for the scenario editor's game launcher bats\sdtrun.bat, which is not in this tree.
# RunGame starts it from ccse/ (Runtime.exec, so the quotes come along in the arguments):
#   bats/sdtrun.bat "<gamepath>" "<project>/SDF/<ws>.txt" <workspace> "<project>/SDF/<Name>.SDF" <Name> [-B] [<run-time parameters>]
# It has the game engine stand-in (stubs/engine) play the SDF, with <gamepath>/../results/<user>
# as the player folder, and then writes the engine's exit status and a blank on standard error
# ("1 " when it failed), as RunGame reads it. The workspace file, -B and the parameters are the
# real engine's; the stand-in does not use them.
game=$(echo "$1" | tr -d '"')
for a; do
    case "$a" in *.SDF\") sdf=$(echo "$a" | tr -d '"') ;; esac
done
"$(dirname "$(readlink -f "$0")")/engine" play "$sdf" "$game/../results/$(id -un)"
echo "$? " >&2
