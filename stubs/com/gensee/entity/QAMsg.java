// Stand-in for the GenSee SDK's QAMsg (a type only).
package com.gensee.entity;

public class QAMsg {
}
