select pk1, question_block_pk1, question_pk1
  from qti_block_mapping
 where question_block_pk1 = :question_block_pk1
 order by pk1
