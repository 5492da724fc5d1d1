// Stand-in for the GenSee SDK's UserInfo (a type only).
package com.gensee.entity;

public class UserInfo {
}
