// Stand-in for the GenSee SDK's VodObject (a type only).
package com.gensee.entity;

public class VodObject {
}
