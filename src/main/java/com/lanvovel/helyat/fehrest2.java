package com.lanvovel.helyat;

// One of the program's other modules: the reading and search screens only name its type.
public class fehrest2 {
}
