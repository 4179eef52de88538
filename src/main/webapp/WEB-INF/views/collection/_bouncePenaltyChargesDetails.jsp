<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<h3>Penalty for the returned cheque <c:out value="${societyPropertyPaymentBO.chequeNumber}" /> (receipt <c:out value="${societyPropertyPaymentBO.receiptNumber}" />)</h3>
<form id="penaltyForm">
	<input type="hidden" name="societyPropertyPaymentId" value="${societyPropertyPaymentBO.societyPropertyPaymentId}" />
	<p><label>Penalty <input name="penaltyAmount" value="${bouncePenaltyAmount}" required="required" /></label>
	<label>Narration <input name="narration" /></label></p>
	<button type="submit">Charge</button> <button type="button" onclick="$('#penalty').empty()">No penalty</button>
</form>
<script>
$("#penaltyForm").submit(function(e) {
	e.preventDefault();
	$.post("${ctx}/ajaxcollection/saveBouncePenaltyChargesDetails.htm", $(this).serialize(), function() {
		$("#penalty").html("<p>Penalty charged.</p>");
	}, "json").fail(function() { alert("Not saved."); });
});
</script>
