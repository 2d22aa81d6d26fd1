package blackboard.data.qti.asi.item;

/**
* A group of elements that are children of response_*
*/
public interface ResponseFlowStructure {}
