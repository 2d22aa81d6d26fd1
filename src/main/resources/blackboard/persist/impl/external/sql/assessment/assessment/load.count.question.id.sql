select count(*)
  from qti_block_mapping
 where question_pk1 = :question_pk1
