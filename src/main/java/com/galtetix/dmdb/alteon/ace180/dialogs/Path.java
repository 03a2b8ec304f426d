package com.galtetix.dmdb.alteon.ace180.dialogs;

// Pairs a path with its index
class Path {
  /**
   * toString yields only the path text. The index travels alongside for lookup.
   */
  String _path;
  int _index;

  public Path(int index, String path) {
    _path = path;
    _index = index;
  }

  public String toString() {
    return _path;
  }

  public int getIndex() {
    return _index;
  }
}
