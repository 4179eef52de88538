<input type="text" placeholder="Remark" />
<button type="button" onclick="eventAnswer('${answerUrl}', '${answerData}', 2, $(this).siblings('input').val());">${answerYes}</button>
<button type="button" onclick="eventAnswer('${answerUrl}', '${answerData}', 3, $(this).siblings('input').val());">${answerNo}</button>
