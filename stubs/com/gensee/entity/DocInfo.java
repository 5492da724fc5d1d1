// Stand-in for the GenSee SDK's DocInfo (a type only).
package com.gensee.entity;

public class DocInfo {
}
