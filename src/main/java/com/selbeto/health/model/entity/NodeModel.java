package com.selbeto.health.model.entity;

/**
 * 课程节点（课程 JSON 的 "node" 映射值，由 fastjson 解析）。Only kept in a map by its key; no
 * field is read.
 */

public class NodeModel {
}
