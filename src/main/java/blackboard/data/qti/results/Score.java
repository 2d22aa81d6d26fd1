package blackboard.data.qti.results;

import blackboard.base.BbEnum;
import blackboard.data.qti.asi.outcomes.DeclareVariable;
import blackboard.data.qti.asi.outcomes.Variables;

import java.io.Serializable;

/**
 * <p>Bean corresponding to score. This element is used to contain
 * the score variables used with an item.</p>
 */
public class Score implements Serializable{
  
  
  /**
   * Changing this value makes previously serialized Score instances unreadable; the same holds for
   * each nested class's own value.
   */
  private static final long serialVersionUID = -1851395401321919239L;
  
  /**
   * These defaults remain only with the no-arg constructor; the other constructors overwrite both
   * name and type.
   */
  private String _variableName = Variables.DEFAULT_NAME;
  /* don't accept something non-standard by default */
  private Variables.VariableType _variableType = Variables.VariableType.DEFAULT;
  private Status _status = Status.DEFAULT;
  //This will always exist but not always be populated.
  private ScoreValue _scoreValue;
  /**
   * These remain null unless set. Only the DeclareVariable constructor fills cut, minimum and
   * maximum, so readers must check for null.
   */
  private ScoreInterpretation _scoreInterpretation;
  private ScoreMinimum _scoreMinimum;
  private ScoreMaximum _scoreMaximum;
  private ScoreNormalized _scoreNormalized;
  private ScoreAverage _scoreAverage;
  private ScoreStandardError _scoreStandardError;
  private ScoreReliability _scoreReliability;
  private ScoreCut _scoreCut;
  
  /**
   * Creates an instance with defaults.
   */
  public Score(){
    // Only the holder is created here; its text is still null.
    this._scoreValue = new ScoreValue();
  }
  
  /**
   * Creates a Score instance.
   * 
   * @param variableName 
   * @param variableType <b>Note</b> Score elements can not be of type
   * enumerated.
   */
  public Score(
      String variableName, 
      Variables.VariableType variableType)
  {
    
    // A null type passes this check and is stored.
    if(Variables.VariableType.ENUMERATED == variableType){
      throw new IllegalArgumentException(
          "Variables used in Scores must not be of type 'Enumerated'.");
    }
    
    this._variableName = variableName;
    this._variableType = variableType;
    this._scoreValue = new ScoreValue();
  }
  
  /**
   * Creates a score out of the provided initial variable for this score.
   * If the variable is of type ENUMERATED, it will throw an exception.
   * 
   * @param initialVariable
   */
  public Score(DeclareVariable initialVariable){
    
    // A null initialVariable throws NullPointerException here.
    if(Variables.VariableType.ENUMERATED == initialVariable.getVariableType()){
      throw new IllegalArgumentException(
          "Variables used in Scores must not be of type 'Enumerated'.");
    }
    
    this._variableName = initialVariable.getVariableName();
    this._variableType = initialVariable.getVariableType();
    
    this._scoreValue = new ScoreValue();
    // The declared values are cast to String, so a value of any other type throws
    // ClassCastException. Null values give holders whose text is null.
    this._scoreCut = new ScoreCut((String)initialVariable.getCutValue());
    this._scoreMinimum = new ScoreMinimum((String)initialVariable.getMinimumValue());
    this._scoreMaximum = new ScoreMaximum((String)initialVariable.getMaximumValue());
  }
  
  /**
   * @return the variableName
   */
  public String getVariableName() {
    return _variableName;
  }
  /**
   * @param variableName the variableName to set
   */
  public void setVariableName(String variableName) {
    this._variableName = variableName;
  }
  /**
   * @return the variableType
   */
  public Variables.VariableType getVariableType() {
    return _variableType;
  }
  /**
   * @return the variableType
   */
  public String getVariableTypeAsString() {
    // Throws NullPointerException if the type is null.
    return _variableType.toFieldName();
  }
  /**
   * @param variableType the variableType to set
   */
  public void setVariableType(Variables.VariableType variableType)
      throws IllegalArgumentException
  {
    // The ENUMERATED check made by the constructors is not repeated in either setter.
    if(null == variableType){
      throw new IllegalArgumentException("The varType attribute may not be null.");
    }
    this._variableType = variableType;
  }
  
  /**
   * Sets the variable type from its string field name.
   * 
   * @param variableType
   * @throws IllegalArgumentException if the value is not a valid variable type.
   */
  public void setVariableTypeAsString(String variableType)
      throws IllegalArgumentException
  {
    if(null == variableType){
      throw new IllegalArgumentException("The varType attribute may not be null.");
    }
    // Surrounding whitespace is ignored, and an unknown name raises IllegalArgumentException.
    this._variableType = 
              (Variables.VariableType)BbEnum.fromFieldName(
                  variableType.trim(),
                  Variables.VariableType.class);
  }
  /**
   * @return the status
   */
  public Status getStatus() {
    return _status;
  }
  /**
   * @return the status
   */
  public String getStatusAsString() {
    return _status.toFieldName();
  }
  /**
   * @param status the status to set
   */
  public void setStatus(Status status) {
    if(null == status){
      throw new IllegalArgumentException("The status attribute may not be null.");
    }
    this._status = status;
  }
  
  /**
   * Sets the status from its string field name.
   * 
   * @param status
   */
  public void setStatusAsString(String status)
  {
    // A null argument fails at trim() with NullPointerException rather than with the
    // IllegalArgumentException thrown by setStatus.
    this._status = 
              (Score.Status)BbEnum.fromFieldName(
                  status.trim(),
                  Score.Status.class);
  }
  
  /**
   * @return the scoreValue
   */
  public ScoreValue getScoreValue() {
    return _scoreValue;
  }
  /**
   * @param scoreValue the scoreValue to set
   */
  public void setScoreValue(ScoreValue scoreValue) {
    // Accepts null, after which getScoreValue no longer always returns a holder.
    this._scoreValue = scoreValue;
  }
  /**
   * @return the scoreInterpretation
   */
  public ScoreInterpretation getScoreInterpretation() {
    return _scoreInterpretation;
  }
  /**
   * @param scoreInterpretation the scoreInterpretation to set
   */
  public void setScoreInterpretation(ScoreInterpretation scoreInterpretation) {
    this._scoreInterpretation = scoreInterpretation;
  }
  /**
   * @return the scoreMinimum
   */
  public ScoreMinimum getScoreMinimum() {
    return _scoreMinimum;
  }
  /**
   * @param scoreMinimum the scoreMinimum to set
   */
  public void setScoreMinimum(ScoreMinimum scoreMinimum) {
    this._scoreMinimum = scoreMinimum;
  }
  /**
   * @return the scoreMaximum
   */
  public ScoreMaximum getScoreMaximum() {
    return _scoreMaximum;
  }
  /**
   * @param scoreMaximum the scoreMaximum to set
   */
  public void setScoreMaximum(ScoreMaximum scoreMaximum) {
    this._scoreMaximum = scoreMaximum;
  }
  /**
   * @return the scoreNormalized
   */
  public ScoreNormalized getScoreNormalized() {
    return _scoreNormalized;
  }
  /**
   * @param scoreNormalized the scoreNormalized to set
   */
  public void setScoreNormalized(ScoreNormalized scoreNormalized) {
    this._scoreNormalized = scoreNormalized;
  }
  /**
   * @return the scoreAverage
   */
  public ScoreAverage getScoreAverage() {
    return _scoreAverage;
  }
  /**
   * @param scoreAverage the scoreAverage to set
   */
  public void setScoreAverage(ScoreAverage scoreAverage) {
    this._scoreAverage = scoreAverage;
  }
  /**
   * @return the scoreStandardError
   */
  public ScoreStandardError getScoreStandardError() {
    return _scoreStandardError;
  }
  /**
   * @param scoreStandardError the scoreStandardError to set
   */
  public void setScoreStandardError(ScoreStandardError scoreStandardError) {
    this._scoreStandardError = scoreStandardError;
  }

  /**
   * @return the scoreReliability
   */
  public ScoreReliability getScoreReliability() {
    return _scoreReliability;
  }
  /**
   * @param scoreReliability the scoreReliability to set
   */
  public void setScoreReliability(ScoreReliability scoreReliability) {
    this._scoreReliability = scoreReliability;
  }
  /**
   * @return the scoreCut
   */
  public ScoreCut getScoreCut() {
    return _scoreCut;
  }
  /**
   * @param scoreCut the scoreCut to set
   */
  public void setScoreCut(ScoreCut scoreCut) {
    this._scoreCut = scoreCut;
  }
  
  /**
   * Holds the score as text. ResultObjects parses it with Float.valueOf and treats text that is
   * null or not numeric as no score.
   */
  public static class ScoreValue implements Serializable{
    private static final long serialVersionUID = -5928251244529589698L;
    private String _value = null;
    /**
     * No-arg bean constructor.
     */
    public ScoreValue(){
      
    }
    /**
     * Bean constructor for setting from constructor injection.
     * @param scoreValue
     */
    public ScoreValue(String scoreValue){
      this._value = scoreValue;
    }
    /**
     * @return the value
     */
    public String getValue() {
      return _value;
    }
    /**
     * @param value the value to set
     */
    public void setValue(String value) {
      this._value = value;
    }
    
  }
  
  public static class ScoreInterpretation implements Serializable{
    private static final long serialVersionUID = -7808999311096139835L;
    private String _entityReference = null;
    private String _uri = null;
    private String _value = null;
    public ScoreInterpretation(){
      
    }
    
    /**
     * Bean constructor for setting from constructor injection.
     * @param scoreInterpretation
     */
    public ScoreInterpretation(String scoreInterpretation){
      // Only the value is set; the uri and the entity reference stay null.
      this._value = scoreInterpretation;
    }
    /**
     * @return the uri
     */
    public String getUri() {
      return _uri;
    }
    /**
     * @param uri the uri to set
     */
    public void setUri(String uri) {
      this._uri = uri;
    }
    /**
     * @return the entityReference
     */
    public String getEntityReference() {
      return _entityReference;
    }
    /**
     * @param entityReference the entityReference to set
     */
    public void setEntityReference(String entityReference) {
      this._entityReference = entityReference;
    }
    /**
     * @return the value
     */
    public String getValue() {
      return _value;
    }
    /**
     * @param value the value to set
     */
    public void setValue(String value) {
      this._value = value;
    }
    
  }
  
  public static class ScoreMinimum implements Serializable{
    private static final long serialVersionUID = 5886191408743057453L;
    private String _value = null;
    
    public ScoreMinimum(){
      
    }
    
    /**
     * Bean constructor for setting from constructor injection.
     * @param scoreMinimum
     */
    public ScoreMinimum(String scoreMinimum){
      this._value = scoreMinimum;
    }
    
    /**
     * @return the value
     */
    public String getValue() {
      return _value;
    }
    /**
     * @param value the value to set
     */
    public void setValue(String value) {
      this._value = value;
    }
    
  }
  /**
   * <p>Reflects the maximum possible value the score for the item could
   * achieve.</p>
   * 
   * <note>When the value is absent, the assumption is that the value is
   * the largest value the equivalent declared variable can take. <b>However</b>
   * when you do not have a declared variable, which is permitted/expected for
   * score elements, the value may very with available score data.</note>
   *
   */
  public static class ScoreMaximum implements Serializable{
    /**
     * The AUTOGRADE maximum's text is what ResultObjects parses as an item's points possible.
     */
    private static final long serialVersionUID = -6810968511385850249L;
    private String _value = null;
    
    public ScoreMaximum(){
      
    }
    
    /**
     * Bean constructor for setting from constructor injection.
     * @param scoreMaximum
     */
    public ScoreMaximum(String scoreMaximum){
      this._value = scoreMaximum;
    }
    
    /**
     * @return the value
     */
    public String getValue() {
      return _value;
    }
    /**
     * @param value the value to set
     */
    public void setValue(String value) {
      this._value = value;
    }
    
  }
  
  public static class ScoreNormalized implements Serializable{
    private static final long serialVersionUID = -6782779425296993844L;
    private String _value = null;
    
    /**
     * No-arg bean constructor
     */
    public ScoreNormalized(){
      
    }
    
    /**
     * Bean constructor for setting from constructor injection.
     * @param scoreNormalized
     */
    public ScoreNormalized(String scoreNormalized){
      this._value = scoreNormalized;
    }
    /**
     * @return the value
     */
    public String getValue() {
      return _value;
    }
    /**
     * @param value the value to set
     */
    public void setValue(String value) {
      this._value = value;
    }
    
  }
  
  public static class ScoreAverage implements Serializable{
    private static final long serialVersionUID = -3378248819282738183L;
    private String _value = null;
    
    /**
     * No-arg bean constructor
     */
    public ScoreAverage(){
      
    }
    
    /**
     * Bean constructor for setting from constructor injection.
     * 
     * @param scoreAverage
     */
    public ScoreAverage(String scoreAverage){
      this._value = scoreAverage;
    }
    /**
     * @return the value
     */
    public String getValue() {
      return _value;
    }
    /**
     * @param value the value to set
     */
    public void setValue(String value) {
      this._value = value;
    }
    
  }
  
  public static class ScoreStandardError implements Serializable{
    private static final long serialVersionUID = -7662729762796310199L;
    private String _value = null;
    
    /**
     * No-arg bean constructor
     */
    public ScoreStandardError(){
      
    }
    
    /**
     * Bean constructor for setting from constructor injection.
     * 
     * @param scoreStandardError
     */
    public ScoreStandardError(String scoreStandardError){
      this._value = scoreStandardError;
    }
    /**
     * @return the value
     */
    public String getValue() {
      return _value;
    }
    /**
     * @param value the value to set
     */
    public void setValue(String value) {
      this._value = value;
    }
    
  }
  
  public static class ScoreReliability implements Serializable{
    private static final long serialVersionUID = -7024413183228592960L;
    private String _value = null;
    
    /**
     * No-arg bean constructor.
     */
    public ScoreReliability(){
      
    }
    
    /**
     * Bean constructor for setting from constructor injection.
     * @param scoreReliability
     */
    public ScoreReliability(String scoreReliability){
      this._value = scoreReliability;
    }
    
    /**
     * @return the value
     */
    public String getValue() {
      return _value;
    }
    /**
     * @param value the value to set
     */
    public void setValue(String value) {
      this._value = value;
    }
    
  }
  
  public static class ScoreCut implements Serializable{
    private static final long serialVersionUID = 8583841159691494173L;
    private String _value = null;
    /**
     * No-arg bean constructor.
     */
    public ScoreCut(){
      
    }
    
    /**
     * Bean constructor for setting from constructor injection.
     * @param scoreCut
     */
    public ScoreCut(String scoreCut){
      this._value = scoreCut;
    }
    
    /**
     * @return the value
     */
    public String getValue() {
      return _value;
    }
    /**
     * @param value the value to set
     */
    public void setValue(String value) {
      this._value = value;
    }
    
  }
  /**
   * <p>Definition of the enumerated values for the 'status' attribute.</p>
   */
  public static final class Status extends BbEnum{
    private static final long serialVersionUID = -3679894607976721992L;

    /**
     * Because the constructor is private, the constants below are the only instances.
     */
    private Status(String fieldName) {
      super(fieldName);
    }
    
    public static Status[] getValues() {
      return (Status[])BbEnum.getValues(Status.class);
    }


    /**
     * Names not defined below raise IllegalArgumentException.
     */
    public static Status fromFieldName(String fieldName) throws IllegalArgumentException
    {
      return (Status)BbEnum.fromFieldName(fieldName, Status.class);
    }
    
    //valid, noanswer, and error are the only three allowed values for the status
    public static final Status VALID = new Status("Valid");
    /**
     * These constants must stay above DEFAULT: static fields initialize in textual order, so
     * DEFAULT would otherwise be defined from a null VALID. The field names "Valid", "Noanswer"
     * and "Error" are the strings setStatusAsString expects.
     */
    public static final Status NOANSWER = new Status("Noanswer");
    public static final Status ERROR = new Status("Error");
    
    /**
     * The default value specified for the status attribute is 'Valid'.
     */
    public static final Status DEFAULT = (Status)Status.defineDefault(Status.VALID);
    
  }
}
