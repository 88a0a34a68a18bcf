#!/usr/bin/env bash
# Registers the merge driver that build-excluded.txt asks for in .gitattributes.
git config merge.excluded.driver 'python3 tools/merge-excluded.py %O %A %B'
